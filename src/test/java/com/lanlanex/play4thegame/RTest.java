/*
 * Checks the generated R class by reflection. Within each nested resource type, ids must be unique
 * and share one upper-16-bit value that no other type uses. Each styleable index must select, from
 * its array, the id of the R.attr field named after it. Both tests fail rather than pass vacuously
 * when nothing is found.
 */
package com.lanlanex.play4thegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {
	@Test
	public void idsAreDistinctAndCarryTheirTypeByte() throws Exception {
		Map<Integer, String> typeOfByte = new HashMap<>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// styleable holds arrays and array indexes rather than resource ids, so it is
			// excluded.
			if (type == R.styleable.class)
				continue;
			Set<Integer> ids = new HashSet<>();
			Integer typeByte = null;
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				String name = type.getSimpleName() + "." + f.getName();
				assertTrue(name + " repeats an id", ids.add(id));
				if (typeByte == null)
					typeByte = id >>> 16;
				assertEquals(name + " carries another type byte", (int) typeByte, id >>> 16);
			}
			String other = typeOfByte.put(typeByte, type.getSimpleName());
			assertNull(type.getSimpleName() + " shares its type byte with " + other, other);
		}
		assertNotEquals(0, typeOfByte.size());
	}

	@Test
	public void styleableIndexesPickTheirAttr() throws Exception {
		int checked = 0;
		for (Field set : R.styleable.class.getFields()) {
			if (set.getType() != int[].class)
				continue;
			int[] attrs = (int[]) set.get(null);
			String prefix = set.getName() + "_";
			for (Field index : R.styleable.class.getFields()) {
				if (index.getType() != int.class || !index.getName().startsWith(prefix))
					continue;
				// For set "View", field "View_color" yields "color"; a missing R.attr field throws
				// NoSuchFieldException and fails the test.
				String attr = index.getName().substring(prefix.length());
				int i = index.getInt(null);
				assertTrue(index.getName() + " is out of its array", i >= 0 && i < attrs.length);
				assertEquals(index.getName() + " picks another attr", R.attr.class.getField(attr).getInt(null),
						attrs[i]);
				checked++;
			}
		}
		assertNotEquals(0, checked);
	}
}
