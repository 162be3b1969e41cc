/*
 * Checks that toBoxedClass maps the Kotlin class of primitive int to Integer, while String, which
 * is not a primitive, maps to itself.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

public class ClassBoxingTest {
    @Test
    public void primitivesMapToTheirWrappersAndOtherClassesStay() {
        assertEquals(Integer.class, ClassBoxingKt.toBoxedClass(JvmClassMappingKt.getKotlinClass(int.class)));
        assertEquals(String.class, ClassBoxingKt.toBoxedClass(JvmClassMappingKt.getKotlinClass(String.class)));
    }
}
