// Stand-in for Realm: the object store behind one Realm file (see Realm).
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final ReentrantLock lock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    static synchronized RealmStore open(File file) {
        RealmStore store = STORES.get(file.getAbsolutePath());
        if (store == null) {
            store = new RealmStore();
            if (file.exists()) {
                store.load(file);
            }
            STORES.put(file.getAbsolutePath(), store);
        }
        return store;
    }

    private void load(File file) {
        try {
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
            // The file is read as UTF-8 JSON text, an object whose keys are class names and whose
            // values are arrays of field maps, unlike Realm, whose files are in its own binary
            // format.
            JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String className = names.next();
                Class<?> clazz = Class.forName(className, true, RealmStore.class.getClassLoader());
                JSONArray objects = root.getJSONArray(className);
                for (int i = 0; i < objects.length(); i++) {
                    insert((RealmObject) fromJson(clazz, objects.getJSONObject(i)));
                }
            }
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new IllegalStateException("Not a readable Realm file: " + file, e);
        }
    }

    private static Object fromJson(Class<?> clazz, JSONObject json) throws JSONException {
        Object object = newInstance(clazz);
        for (Field field : fields(clazz)) {
            if (json.has(field.getName())) {
                set(field, object, fromJsonValue(field.getType(), field.getGenericType(), json.get(field.getName())));
            }
        }
        return object;
    }

    private static Object fromJsonValue(Class<?> type, Type genericType, Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        } else if (type == RealmList.class) {
            Class<?> elementType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(elementType, elementType, array.get(i)));
            }
            return list;
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return fromJson(type, (JSONObject) value);
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == boolean.class || type == Boolean.class || type == String.class) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported field type " + type);
    }

    <E> List<E> rows(Class<E> clazz) {
        lock.lock();
        try {
            // The list is a copy made under the lock, so it does not follow later inserts or
            // deletes, unlike Realm's RealmResults, which Realm keeps up to date on threads with a
            // Looper.
            List<E> rows = new ArrayList<>();
            for (RealmObject row : table(clazz)) {
                rows.add(clazz.cast(row));
            }
            return rows;
        } finally {
            lock.unlock();
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void insert(RealmObject object) {
        insert(object, new IdentityHashMap<RealmObject, RealmObject>());
    }

    private RealmObject insert(RealmObject object, Map<RealmObject, RealmObject> copies) {
        RealmObject stored = copies.get(object);
        if (stored != null) {
            return stored;
        }
        List<RealmObject> table = table(object.getClass());
        for (RealmObject row : table) {
            if (row == object) {
                return row;
            }
        }
        Field primaryKey = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                primaryKey = field;
            } else if (field.isAnnotationPresent(io.realm.annotations.Required.class) && get(field, object) == null) {
                throw new IllegalArgumentException("Field '" + field.getName() + "' of " + object.getClass().getSimpleName() + " is required");
            }
        }
        // An existing row with an equal primary key, a null key included, is overwritten field by
        // field instead of refused, whereas Realm's copyToRealm throws on a duplicate primary key
        // and only copyToRealmOrUpdate updates.
        for (int i = 0; primaryKey != null && stored == null && i < table.size(); i++) {
            if (Objects.equals(get(primaryKey, table.get(i)), get(primaryKey, object))) {
                stored = table.get(i);
            }
        }
        if (stored == null) {
            stored = (RealmObject) newInstance(object.getClass());
            table.add(stored);
        }
        copies.put(object, stored);
        for (Field field : fields(object.getClass())) {
            set(field, stored, copy(get(field, object), copies));
        }
        return stored;
    }

    private Object copy(Object value, Map<RealmObject, RealmObject> copies) {
        if (value instanceof RealmObject) {
            return insert((RealmObject) value, copies);
        } else if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copy(element, copies));
            }
            return list;
        }
        return value;
    }

    /** Removes the objects and every link to them. */
    boolean delete(Collection<? extends RealmObject> objects) {
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        deleted.addAll(objects);
        boolean changed = false;
        for (List<RealmObject> table : tables.values()) {
            changed |= table.removeAll(deleted);
            for (RealmObject row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (deleted.contains(value)) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeAll(deleted);
                    }
                }
            }
        }
        return changed;
    }

    void saveState() {
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmObject row : entry.getValue()) {
                List<Field> fields = fields(row.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), row);
                    if (values[i] instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll((RealmList<?>) values[i]);
                        values[i] = list;
                    }
                }
                savedValues.put(row, values);
            }
        }
    }

    void restoreState() {
        tables = savedTables;
        for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
            List<Field> fields = fields(entry.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                set(fields.get(i), entry.getKey(), entry.getValue()[i]);
            }
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Every non-static field is stored, transient ones too, whereas Realm always
                    // ignores static and transient fields.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a no-argument constructor", e);
        }
    }
}
