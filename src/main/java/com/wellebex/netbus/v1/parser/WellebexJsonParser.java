/*
 * Parses a reply body as JSON, passing it through the security factory's decode first when one is
 * given. It copies the reply's status fields onto the response and, on success, converts the data
 * into the request's result class. parserJson drives the work and hands arrays to toList, which
 * converts each element through toValue. toValue converts simple values directly and fills objects
 * by reflection, recursing into nested objects and list fields. Any exception on the way becomes
 * code "-2" with a fixed message.
 */
package com.wellebex.netbus.v1.parser;

import android.util.Log;

import com.ali.fixHelper;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.parser.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class WellebexJsonParser extends JsonParser{

    private static String TAG = null;

    // Hooks up the native methods first, then runs the static initialization.
    static {
        fixHelper.fixfunc(new int[]{1300, 1301});
        __clinit__();
    }

    static void __clinit__() {
        TAG = WellebexJsonParser.class.getSimpleName();
    }

    /**
     * Reads the reply's code, msg and msgId, and on code "0" its data as the request's result class.
     */
    @Override
    public void parserJson(ResponseEntity resp, RequestEntity reqEnt, DataSecurityFactory dataSecurityFactory) {
        try {
            JSONObject json = new JSONObject(dataSecurityFactory == null ? resp.body : dataSecurityFactory.decode(resp.body));
            resp.code = json.optString("code");
            resp.msg = json.optString("msg");
            resp.msgId = json.optString("msgId");
            Object data = json.opt("data");
            // When this returns early, code, msg and msgId are already set but list and data are
            // left untouched, so callers must check code before reading them.
            if (!"0".equals(resp.code) || reqEnt.resultClass == null || data == null || data == JSONObject.NULL) {
                return;
            }
            // A top-level array goes to resp.list and any other value goes to resp.data; only one
            // of the two is set per reply.
            if (data instanceof JSONArray) {
                resp.list = toList((JSONArray) data, reqEnt.resultClass);
            } else {
                resp.data = toValue(data, reqEnt.resultClass);
            }
        } catch (Exception e) {
            Log.w(TAG, "bad reply of " + reqEnt.api, e);
            // This overwrites the server's code even when it was "0", so a body that fails to
            // convert reads as a failure.
            resp.code = "-2";
            resp.msg = "数据解析错误";
        }
    }

    /**
     * All Number subclasses count as simple, so toValue converts them through the numeric branch.
     */
    private boolean isSimpleClass(Class<?> cls) {
        return cls.isPrimitive() || cls == String.class || cls == Boolean.class || cls == Character.class
                || Number.class.isAssignableFrom(cls);
    }

    private List<Object> toList(JSONArray array, Class<?> cls) throws Exception {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i), cls));
        }
        return list;
    }

    /** A JSON value as cls: a simple value converted, an object as an entity filled field by field. */
    private Object toValue(Object value, Class<?> cls) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            // A missing value for a primitive is converted as 0, so an int field gets 0 and a
            // boolean gets false.
            return cls.isPrimitive() ? toValue(0, cls) : null;
        }
        if (isSimpleClass(cls)) {
            String text = String.valueOf(value);
            if (cls == String.class) return text;
            // Only "true" (any case) or "1" gives true, so "yes" or "2" yield false.
            if (cls == boolean.class || cls == Boolean.class) return Boolean.parseBoolean(text) || "1".equals(text);
            if (cls == char.class || cls == Character.class) return text.isEmpty() ? '\0' : text.charAt(0);
            // Non-long numbers pass through double, so the string "12.7" as int truncates to 12,
            // and empty text counts as 0.
            double number = value instanceof Number ? ((Number) value).doubleValue() : text.isEmpty() ? 0 : Double.parseDouble(text);
            if (cls == int.class || cls == Integer.class) return (int) number;
            // Numbers take longValue directly, which keeps values above 2^53 exact where the
            // double would round them.
            if (cls == long.class || cls == Long.class) return value instanceof Number ? ((Number) value).longValue() : (long) number;
            if (cls == float.class || cls == Float.class) return (float) number;
            if (cls == short.class || cls == Short.class) return (short) number;
            if (cls == byte.class || cls == Byte.class) return (byte) number;
            return number;
        }
        // A non-simple class expects a JSON object; any other value throws here and the top level
        // reports code "-2". The class needs a no-argument constructor.
        JSONObject json = (JSONObject) value;
        Object entity = cls.newInstance();
        // Walking up the superclasses fills inherited fields too, the subclass's fields first.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields with no matching key keep whatever value the constructor gave them.
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object item = json.get(field.getName());
                if (List.class.isAssignableFrom(field.getType())) {
                    // The element type comes from the field's first generic type argument, so a
                    // raw List field throws here. A non-array JSON value sets the field to null.
                    Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    field.set(entity, item instanceof JSONArray ? toList((JSONArray) item, itemClass) : null);
                } else {
                    field.set(entity, toValue(item, field.getType()));
                }
            }
        }
        return entity;
    }

}
