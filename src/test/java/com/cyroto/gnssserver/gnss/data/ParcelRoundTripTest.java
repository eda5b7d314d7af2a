/*
 * Checks, for each Parcelable model in the list, that an object written with writeToParcel and
 * read back through its CREATOR matches the original field by field. fill and valueFor walk every
 * declared field by reflection, superclasses included. They give each non-static, non-final field
 * a value drawn from the shared counter next: lists get two items and Parcelable fields get filled
 * nested objects. The test then writes the parcel, rewinds it and reads it back. It checks that
 * the read consumed exactly the bytes written, then compares original and copy recursively with
 * the private assertSame.
 */
package com.cyroto.gnssserver.gnss.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.config.PdaRtkSettings;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.diff.PdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BoardInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CameraParam;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ReceiverConnectionOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;

/**
 * The model crosses binders and intents only through writeToParcel and CREATOR. Every field of each
 * case gets its own value, so a field that is left out, or read in another order than written,
 * comes back different.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * Counter shared by all valueFor calls across every case, so each numeric and string field in
     * a run gets a different value; booleans and enums only alternate or cycle through it.
     */
    private int next;

    @Test
    public void everyFieldSurvivesAParcel() throws Exception {
        // DeviceInfo is the one case built with an argument. fill then overwrites whatever each
        // constructor set in the fields it knows how to value.
        List<Parcelable> cases = Arrays.asList(new AntennaInfo(), new PositionInfo(),
                new DeviceInfo("I80"), new GnssInfo(), new DeviceConnectionArgs(), new CorsConnectionArgs(),
                new ReceiverConnectionOption(), new PdaDiffStatus(), new PdaRtkSettings(), new EchoSounderOption(),
                new PipelineDetectorResult(), new RangerFinderOption(), new RadioUpdateFirmwareStatus(), new BoardInfo(),
                new CameraParam(), new NewDeviceInfo());
        for (Parcelable original : cases) {
            fill(original);
            Parcel parcel = Parcel.obtain();
            original.writeToParcel(parcel, 0);
            // Rewinds to the start; without it createFromParcel would begin reading at the end of
            // the written data.
            parcel.setDataPosition(0);
            // CREATOR is looked up as a public static field of the concrete class; a case without
            // one makes getField throw NoSuchFieldException and fails the test.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) original.getClass().getField("CREATOR").get(null);
            Object copy = creator.createFromParcel(parcel);
            // Checked before recycle. If the creator reads fewer values than writeToParcel wrote,
            // dataPosition stops short of dataSize and the message names the class.
            assertEquals(original.getClass().getSimpleName() + " left bytes unread", parcel.dataSize(), parcel.dataPosition());
            parcel.recycle();
            // The simple class name is the root of the failure path, so a mismatch reads as
            // ClassName.field[index].field.
            assertSame(original.getClass().getSimpleName(), original, copy);
        }
    }

    /** Gives each field of the model a value of its own; nested model objects and lists get filled ones. */
    private Object fill(Object target) throws Exception {
        // Stops before Object, so fields inherited from model superclasses are filled too.
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields such as CREATOR, and final fields, keep what the class or
                // constructor gave them.
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                // Null means no generator below fits the type (a Map or an array, for example), so
                // the field keeps its constructor value.
                Object value = valueFor(f.getType(), f);
                if (value != null) {
                    f.set(target, value);
                }
            }
        }
        return target;
    }

    private Object valueFor(Class<?> t, Field f) throws Exception {
        // Incremented before the type is checked, so every call uses up a number, even one that
        // returns null.
        int n = ++next;
        if (t == int.class) return n;
        if (t == long.class) return (long) n;
        if (t == short.class) return (short) n;
        if (t == byte.class) return (byte) n;
        // For n = 7 this gives 7.25 for a double and 7.5f for a float, fractions exact in binary
        // so equality holds after the round trip.
        if (t == double.class) return n + 0.25;
        if (t == float.class) return n + 0.5f;
        // Odd counts give true and even counts false, so consecutive boolean fields differ.
        if (t == boolean.class) return n % 2 == 1;
        if (t == String.class) return "s" + n;
        if (t.isEnum()) {
            Object[] constants = t.getEnumConstants();
            // Picks a constant by the counter modulo the constant count; at n = 7 an enum with
            // three constants gets index 1. An enum without constants yields null and is left
            // alone.
            return constants.length == 0 ? null : constants[n % constants.length];
        }
        // Only a list field whose declared type has a type argument is filled. Raw lists, and
        // lists reached as items (field passed as null), get null.
        if (List.class.isAssignableFrom(t) && f != null && f.getGenericType() instanceof ParameterizedType) {
            // The first type argument is the item class, for example String for List<String>.
            Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            List<Object> list = new java.util.ArrayList<>();
            // Two items, each with its own counter value, so a wrong count or two swapped items
            // shows as a mismatch.
            list.add(valueFor(item, null));
            list.add(valueFor(item, null));
            return list;
        }
        if (Parcelable.class.isAssignableFrom(t)) {
            // Nested models are built through their no-argument constructor, opened in case it is
            // not public, and filled recursively; a class without one throws
            // NoSuchMethodException.
            java.lang.reflect.Constructor<?> ctor = t.getDeclaredConstructor();
            ctor.setAccessible(true);
            return fill(ctor.newInstance());
        }
        return null;
    }

    /**
     * Leaf values are compared with equals. Lists and arrays are compared by length, then element
     * by element. Any other object must have the same class and then equal non-static fields,
     * final ones included. path grows at each step, so a failure names the exact field.
     */
    private static void assertSame(String path, Object expected, Object actual) throws Exception {
        // A null on either side falls to assertEquals, which passes only when both are null.
        if (expected == null || actual == null || expected instanceof String || expected instanceof Number
                || expected instanceof Boolean || expected instanceof Enum) {
            assertEquals(path, expected, actual);
        } else if (expected instanceof List) {
            assertEquals(path, ((List<?>) expected).size(), ((List<?>) actual).size());
            for (int i = 0; i < ((List<?>) expected).size(); i++) {
                assertSame(path + "[" + i + "]", ((List<?>) expected).get(i), ((List<?>) actual).get(i));
            }
        } else if (expected.getClass().isArray()) {
            assertEquals(path, Array.getLength(expected), Array.getLength(actual));
            for (int i = 0; i < Array.getLength(expected); i++) {
                assertSame(path + "[" + i + "]", Array.get(expected, i), Array.get(actual, i));
            }
        } else {
            // The class is checked first so the field walk below reads the same declared fields
            // from both objects.
            assertEquals(path, expected.getClass(), actual.getClass());
            for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        assertSame(path + "." + f.getName(), f.get(expected), f.get(actual));
                    }
                }
            }
        }
    }
}
