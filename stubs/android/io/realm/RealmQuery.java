// Stand-in for Realm (io.realm.RealmQuery): conditions on field paths (a dot follows a link, as in
// "parent.categoryId"), joined by AND unless or() stands between them, grouped by
// beginGroup()/endGroup(); AND binds tighter than OR.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** Each group is a list of alternatives, each alternative a list of conditions that must all hold. */
    private final Deque<List<List<Condition>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Condition>> newGroup() {
        List<List<Condition>> group = new ArrayList<>();
        group.add(new ArrayList<Condition>());
        return group;
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static boolean matches(List<List<Condition>> group, Object row) {
        for (List<Condition> alternative : group) {
            boolean all = true;
            for (Condition condition : alternative) {
                all &= condition.matches(row);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * A name the class has no field for gives null here, unlike Realm, which throws
     * IllegalArgumentException when the condition is added.
     */
    private static Object value(Object row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            Object owner = value;
            value = null;
            for (java.lang.reflect.Field field : RealmStore.fields(owner.getClass())) {
                if (field.getName().equals(name)) {
                    value = RealmStore.get(field, owner);
                }
            }
        }
        return value;
    }

    private static boolean sameNumber(Object value, Integer number) {
        return value == null ? number == null : number != null && ((Number) value).longValue() == number;
    }

    private static String text(Object value, Case casing) {
        return value == null ? null : casing == Case.INSENSITIVE ? value.toString().toLowerCase(Locale.ROOT) : value.toString();
    }

    public RealmQuery<E> equalTo(final String field, final Integer value) {
        return add(row -> sameNumber(value(row, field), value));
    }

    /**
     * An empty array matches no row in this stub, unlike Realm, which throws
     * IllegalArgumentException for empty values.
     */
    public RealmQuery<E> in(final String field, final Integer[] values) {
        return add(row -> {
            for (Integer value : values) {
                if (sameNumber(value(row, field), value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(final String field, final String value, final Case casing) {
        return add(row -> {
            String text = text(value(row, field), casing);
            return text != null && text.contains(text(value, casing));
        });
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(final String field, final String value, final Case casing) {
        return add(row -> {
            String text = text(value(row, field), casing);
            return text != null && text.startsWith(text(value, casing));
        });
    }

    public RealmQuery<E> isNull(final String field) {
        return add(row -> value(row, field) == null);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        final List<List<Condition>> group = groups.pop();
        return add(row -> matches(group, row));
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without endGroup()");
        }
        List<E> found = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            if (matches(groups.peek(), row)) {
                found.add(row);
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    /** Sorts by the fields in turn; nulls come first, strings ignore case unless they differ only in it. */
    public RealmResults<E> findAllSorted(final String[] fields, final Sort[] orders) {
        RealmResults<E> found = findAll();
        List<E> rows = new ArrayList<>(found);
        Collections.sort(rows, new Comparator<E>() {
            @Override
            public int compare(E left, E right) {
                for (int i = 0; i < fields.length; i++) {
                    int result = compareValues(value(left, fields[i]), value(right, fields[i]));
                    if (result != 0) {
                        return orders[i] == Sort.ASCENDING ? result : -result;
                    }
                }
                return 0;
            }
        });
        return new RealmResults<>(realm, rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        } else if (left instanceof String) {
            int result = String.CASE_INSENSITIVE_ORDER.compare((String) left, (String) right);
            return result != 0 ? result : ((String) left).compareTo((String) right);
        } else if (left instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return ((Comparable) left).compareTo(right);
    }
}
