/*
 * Forwards each static set helper to the same-named method on SetsKt__SetsKt, SetsKt__SetsJVMKt or
 * SetsKt___SetsKt, adding no logic of its own.
 */
package kotlin.collections;

import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
    public static Set mutableSetOf(Object... elements) {
        return SetsKt__SetsKt.mutableSetOf(elements);
    }

    public static Set minus(Set set, Object element) {
        return SetsKt___SetsKt.minus(set, element);
    }

    public static Set plus(Set set, Iterable iterable) {
        return SetsKt___SetsKt.plus(set, iterable);
    }

    /**
     * Completes a set started by createSetBuilder.
     */
    public static Set build(Set set) {
        return SetsKt__SetsJVMKt.build(set);
    }

    /**
     * The single-element form goes to the JVM-specific class, while the vararg form at the next
     * overload goes to the common one.
     */
    public static Set setOf(Object element) {
        return SetsKt__SetsJVMKt.setOf(element);
    }

    public static Set setOf(Object... elements) {
        return SetsKt__SetsKt.setOf(elements);
    }

    public static Set createSetBuilder() {
        return SetsKt__SetsJVMKt.createSetBuilder();
    }

    public static Set emptySet() {
        return SetsKt__SetsKt.emptySet();
    }
}
