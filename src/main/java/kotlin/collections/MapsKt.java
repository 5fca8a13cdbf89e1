/*
 * Exposes map helpers as static methods on one class, and each one only forwards its arguments to
 * the same-named method on MapsKt__MapsKt, MapsKt__MapsJVMKt or MapsKt___MapsKt, with no logic of
 * its own. It extends MapsKt___MapsKt, so that class's static members can also be reached through
 * this name.
 */
package kotlin.collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

public abstract class MapsKt extends MapsKt___MapsKt {
    public static Map emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    public static Map toMap(Iterable iterable) {
        return MapsKt__MapsKt.toMap(iterable);
    }

    public static Map toMutableMap(Map map) {
        return MapsKt__MapsKt.toMutableMap(map);
    }

    /**
     * Completes a map started by createMapBuilder, so the two are called in that order.
     */
    public static Map build(Map map) {
        return MapsKt__MapsJVMKt.build(map);
    }

    public static Object getValue(Map map, Object key) {
        return MapsKt__MapsKt.getValue(map, key);
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt__MapsKt.mapOf(pairs);
    }

    public static Map plus(Map map, Pair pair) {
        return MapsKt__MapsKt.plus(map, pair);
    }

    public static Sequence asSequence(Map map) {
        return MapsKt___MapsKt.asSequence(map);
    }

    public static Map createMapBuilder() {
        return MapsKt__MapsJVMKt.createMapBuilder();
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    /**
     * Overload for a Map source; the Iterable overload above takes pairs instead.
     */
    public static Map toMap(Map map) {
        return MapsKt__MapsKt.toMap(map);
    }

    /**
     * The single-pair form goes to the JVM-specific class, while the vararg form goes to the
     * common one.
     */
    public static Map mapOf(Pair pair) {
        return MapsKt__MapsJVMKt.mapOf(pair);
    }
}
