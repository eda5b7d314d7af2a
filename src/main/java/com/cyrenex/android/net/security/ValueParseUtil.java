/*
 * Converts a loosely typed property value into a requested Java type. parseValue is the entry
 * point: it handles null, primitives and values already of the target type itself, then sends
 * strings to parseStringValue, arrays to parseArrayValue and lists to parseListValue, and those
 * helpers call back into parseValue or parseStringValue for each element. A null result from a
 * helper means "not converted", and parseValue then tries to wrap a single value into a
 * one-element array or collection. It throws for unsupported types outside the java namespaces.
 * The class keeps no state, so any method can be called at any time.
 */
package com.cyrenex.android.net.security;

import android.util.Base64;

import com.cyrenex.android.cache.CacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 属性值解析为指定类型
 *
 */
public final class ValueParseUtil {

    /**
     * 否决构造函数
     */
    private ValueParseUtil() {

    }

    /**
     * 字符串值解析为指定类型
     *
     * @param strVal          字符串值
     * @param targetValueType 解析后值类型
     */
    public static Object parseStringValue(String strVal, Class<?> targetValueType) {
        // String is tested first, so a String target returns the input unchanged, even when it is
        // null or empty.
        if (String.class.equals(targetValueType)) {
            return strVal;
        } else if (short.class.equals(targetValueType) || Short.class.equals(targetValueType)) {
            // The numeric valueOf calls throw NumberFormatException on text that is not a number,
            // for example Short.valueOf("70000") because it is out of range.
            return Short.valueOf(strVal);
        } else if (int.class.equals(targetValueType) || Integer.class.equals(targetValueType)) {
            return Integer.valueOf(strVal);
        } else if (long.class.equals(targetValueType) || Long.class.equals(targetValueType)) {
            return Long.valueOf(strVal);
        } else if (boolean.class.equals(targetValueType) || Boolean.class.equals(targetValueType)) {
            // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1"
            // become false and no exception is thrown.
            return Boolean.valueOf(strVal);
        } else if (float.class.equals(targetValueType) || Float.class.equals(targetValueType)) {
            return Float.valueOf(strVal);
        } else if (double.class.equals(targetValueType) || Double.class.equals(targetValueType)) {
            return Double.valueOf(strVal);
        } else if (byte.class.equals(targetValueType) || Byte.class.equals(targetValueType)) {
            return Byte.valueOf(strVal);
        } else if (char.class.equals(targetValueType) || Character.class.equals(targetValueType)) {
            // Only the first character is kept, so "abc" gives 'a'; an empty string throws
            // StringIndexOutOfBoundsException here.
            return Character.valueOf(strVal.charAt(0));
        } else if (Date.class.isAssignableFrom(targetValueType)) {
            try {
                return DateUtil.parse(strVal);
            } catch (ParseException ex) {
                // The checked ParseException is wrapped so callers need no throws clause.
                throw new RuntimeException("解析Date默认值错误", ex);
            }
        } else {
            // 空字符串在此抛出异常
            strVal.charAt(0);
            boolean array = targetValueType.isArray();
            if (array) {
                // Only String, char, Character, byte and Byte component types are converted; for
                // any other array type this branch returns nothing and the method falls through to
                // null.
                Class<?> componentType = targetValueType.getComponentType();
                if (String.class.equals(componentType)) {
                    return CacheUtils.splitComma(strVal);
                } else if (char.class.equals(componentType)) {
                    // Each character becomes one element, so "ab" gives {'a','b'}.
                    return strVal.toCharArray();
                } else if (Character.class.equals(componentType)) {
                    // The text is split into chars first and then boxed one by one, because a
                    // char[] cannot be cast to Character[].
                    char[] chars = strVal.toCharArray();
                    Character[] dest = new Character[chars.length];
                    for (int i = 0, len = chars.length; i < len; i++) {
                        dest[i] = chars[i];
                    }
                    return dest;
                } else if (byte.class.equals(componentType)) {
                    // Invalid Base64 text makes decode throw IllegalArgumentException.
                    return Base64.decode(strVal, Base64.DEFAULT);
                } else if (Byte.class.equals(componentType)) {
                    // The bytes are decoded once and then boxed into a Byte[] of the same length.
                    byte[] bytes = Base64.decode(strVal, Base64.DEFAULT);
                    Byte[] dest = new Byte[bytes.length];
                    for (int i = 0, len = bytes.length; i < len; i++) {
                        dest[i] = bytes[i];
                    }
                    return dest;
                }
            } else if (Map.class.isAssignableFrom(targetValueType)) {
                // A Map target always yields null from text, so parseValue's later steps decide
                // the outcome.
                return null;
            } else if (targetValueType.isAssignableFrom(String.class)) {
                return strVal;
            }
        }

        // Null here tells parseValue that no string conversion applied.
        return null;
    }

    /**
     * 属性值解析为指定类型
     *
     * @param value           待解析值
     * @param targetValueType 解析后值类型
     */
    @SuppressWarnings("rawtypes")
    public static Object parseValue(Object value, Class<?> targetValueType) {
        // Null input always yields null, whatever the target type.
        if (value == null) {
            return null;
        }
        // Primitive targets are handled before the isInstance check because a boxed value is never
        // an instance of a primitive class.
        if (targetValueType.isPrimitive()) {
            if (Number.class.isInstance(value)) {
                if (short.class.equals(targetValueType)) {
                    // Narrowing follows Java's primitive conversions, so 300 becomes (short) 300
                    // but (byte) 44, and 3.9 becomes int 3.
                    return ((Number) value).shortValue();
                } else if (int.class.equals(targetValueType)) {
                    return ((Number) value).intValue();
                } else if (long.class.equals(targetValueType)) {
                    return ((Number) value).longValue();
                } else if (float.class.equals(targetValueType)) {
                    return ((Number) value).floatValue();
                } else if (double.class.equals(targetValueType)) {
                    return ((Number) value).doubleValue();
                } else if (byte.class.equals(targetValueType)) {
                    return ((Number) value).byteValue();
                } else if (char.class.equals(targetValueType)) {
                    // The number is read as a character code, so 65 gives 'A'.
                    return ((char) ((Number) value).intValue());
                } else if (boolean.class.equals(targetValueType)) {
                    // Only values whose int part is above zero count as true: 2 gives true, while
                    // -1 and 0.5 (int part 0) give false.
                    return ((Number) value).intValue() > 0;
                }
            }
            if (Character.class.isInstance(value)) {
                // A Character is reparsed as one-character text, so '7' to int gives 7, while a
                // letter makes Integer.valueOf throw NumberFormatException.
                return parseStringValue(value.toString(), targetValueType);
            } else if (Boolean.class.isInstance(value)) {
                if (boolean.class.equals(targetValueType)) {
                    return value;
                } else {
                    // True maps to 1 and false to 0 for every numeric primitive.
                    boolean boolValue = Boolean.TRUE.equals(value);
                    if (short.class.equals(targetValueType)) {
                        return (short) (boolValue ? 1 : 0);
                    } else if (int.class.equals(targetValueType)) {
                        return (boolValue ? 1 : 0);
                    } else if (long.class.equals(targetValueType)) {
                        return (long) (boolValue ? 1 : 0);
                    } else if (float.class.equals(targetValueType)) {
                        return (float) (boolValue ? 1 : 0);
                    } else if (double.class.equals(targetValueType)) {
                        return (double) (boolValue ? 1 : 0);
                    } else if (byte.class.equals(targetValueType)) {
                        return (byte) (boolValue ? 1 : 0);
                    } else if (char.class.equals(targetValueType)) {
                        // For char, true gives 'T' and false gives 'F'.
                        return Boolean.TRUE.equals(value) ? 'T' : 'F';
                    }
                }
            }
        } else if (targetValueType.isInstance(value)) {
            // List等容器也进行复制，避免将原数据对象直接传递而引用问题
            if (Collection.class.equals(targetValueType)) {
                // Only the exact interface types Collection, List, Set and Map are copied; a
                // concrete target such as ArrayList returns the same instance at the return below.
                return new ArrayList((Collection) value);
            } else if (List.class.equals(targetValueType)) {
                return new ArrayList((List) value);
            } else if (Set.class.equals(targetValueType)) {
                // LinkedHashSet and LinkedHashMap keep the source's iteration order in the copy.
                return new LinkedHashSet((Set) value);
            } else if (Map.class.equals(targetValueType)) {
                return new LinkedHashMap((Map) value);
            }
            return value;
        }
        // Stays null when no converter matches; a primitive target with a String value, for
        // example, also arrives here.
        Object newValue = null;
        if (value instanceof String) {
            newValue = parseStringValue((String) value, targetValueType);
        } else if (value instanceof InputStream && targetValueType.equals(byte[].class)) {
            InputStream inputStream = (InputStream) value;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int l;
                // read returns -1 at end of stream, so a read of zero bytes just repeats the loop.
                while ((l = inputStream.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, l);
                }
                return outputStream.toByteArray();
            } catch (IOException ex) {
                // An IOException is rethrown as an unchecked IllegalArgumentException with the
                // cause kept.
                throw new IllegalArgumentException("read input stream error:" + ex.getMessage(), ex);
            } finally {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                }
            }
        } else if (value.getClass().isArray()) {
            newValue = parseArrayValue(value, targetValueType);
        } else if (value instanceof List) {
            newValue = parseListValue((List<?>) value, targetValueType);
        }
        if (newValue != null) {
            return newValue;
        } else {
            if (targetValueType.isArray()) {
                Class<?> type = targetValueType.getComponentType();
                // Wraps a single value when it fits the component type, so Integer 5 with an
                // Integer[] target becomes {5}.
                if (type.isInstance(value)) {
                    newValue = Array.newInstance(type, 1);
                    Array.set(newValue, 0, value);
                }
            } else if (Collection.class.isAssignableFrom(targetValueType)) {
                if (List.class.equals(targetValueType)) {
                    newValue = new ArrayList();
                } else if (Set.class.equals(targetValueType)) {
                    newValue = new HashSet();
                } else if (Collection.class.equals(targetValueType)) {
                    newValue = new ArrayList();
                }
                if (newValue != null) {
                    ((Collection) newValue).add(value);
                }
            } else if (!targetValueType.getName().startsWith("java")) {
                // 非 java 内置的对象类型暂不支持
                throw new RuntimeException("Unimplemented");
            }
        }
        return newValue;
    }

    /**
     * 数组值
     */
    private static Object parseArrayValue(Object value, Class<?> targetValueType) {
        // The array is read reflectively so both primitive and object arrays are handled.
        int valueLength = Array.getLength(value);
        if (targetValueType.isArray()) {
            Class<?> targetComponentType = targetValueType.getComponentType();
            Class<?> componentType = value.getClass().getComponentType();
            // Equal component types return the same array, with no copy.
            if (targetComponentType.equals(componentType)) {
                return value;
            } else if (targetComponentType.isAssignableFrom(componentType)) {
                Object newValue = Array.newInstance(targetComponentType, valueLength);
                System.arraycopy(value, 0, newValue, 0, valueLength);
                return newValue;
            } else if (componentType.equals(String.class)) {
                Object newValue = Array.newInstance(targetComponentType, valueLength);
                for (int i = 0; i < valueLength; i++) {
                    Object compValue = Array.get(value, i);
                    Object newCompValue = parseStringValue((String) compValue, targetComponentType);
                    Array.set(newValue, i, newCompValue);
                }
                return newValue;
            } else if (componentType.equals(Object.class)) {
                Object newValue = Array.newInstance(targetComponentType, valueLength);
                for (int i = 0; i < valueLength; i++) {
                    Object compValue = Array.get(value, i);
                    Object newCompValue = parseValue(compValue, targetComponentType);
                    Array.set(newValue, i, newCompValue);
                }
                return newValue;
            }
        } else if (Collection.class.isAssignableFrom(targetValueType)) {
            // Elements are added as they are, with no per-element conversion; other Collection
            // types return null.
            Collection newValue = null;
            if (List.class.equals(targetValueType)) {
                newValue = new ArrayList();
            } else if (Set.class.equals(targetValueType)) {
                newValue = new HashSet();
            } else if (Collection.class.equals(targetValueType)) {
                newValue = new ArrayList();
            }
            if (newValue != null) {
                for (int i = 0; i < valueLength; i++) {
                    Object childValue = Array.get(value, i);
                    newValue.add(childValue);
                }
            }
            return newValue;
        }
        // A one-element array unwraps to its element when the target accepts the component type,
        // so String[]{"a"} to String gives "a".
        if (valueLength == 1) {
            Class<?> componentType = value.getClass().getComponentType();
            if (targetValueType.equals(componentType) || targetValueType.isAssignableFrom(componentType)) {
                return Array.get(value, 0);
            }
        }
        return null;
    }


    /**
     * 列表封装为数组值
     */
    private static Object parseListValue(List<?> list, Class<?> targetValueType) {
        if (targetValueType.isArray()) {
            Class<?> targetComponentType = targetValueType.getComponentType();
            // The new array has the list's size, and each element is converted through parseValue.
            Object newValue = Array.newInstance(targetComponentType, list.size());
            for (int i = 0, len = list.size(); i < len; i++) {
                Object value = list.get(i);
                Object newCompValue = parseValue(value, targetComponentType);
                Array.set(newValue, i, newCompValue);
            }
            return newValue;
        } else if (Collection.class.isAssignableFrom(targetValueType)) {
            // As with arrays, list elements are copied without conversion, and only List, Set and
            // Collection targets are filled.
            int valueLength = list.size();
            Collection newValue = null;
            if (List.class.equals(targetValueType)) {
                newValue = new ArrayList();
            } else if (Set.class.equals(targetValueType)) {
                newValue = new HashSet();
            } else if (Collection.class.equals(targetValueType)) {
                newValue = new ArrayList();
            }
            if (newValue != null) {
                for (int i = 0; i < valueLength; i++) {
                    Object childValue = list.get(i);
                    newValue.add(childValue);
                }
            }
            return newValue;
        }
        // Null tells parseValue that this list could not be converted.
        return null;
    }

    /**
     * Size of each read chunk, in bytes, when an InputStream is copied into a byte[].
     */
    private static final int BUFFER_SIZE = 4096;
}
