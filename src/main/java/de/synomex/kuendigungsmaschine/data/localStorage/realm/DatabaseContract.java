/*
 * Holds the table and column names for three SQLite tables (provider, category, alias) and builds
 * their CREATE TABLE and DROP TABLE statements from those names. Every piece joined here is a
 * constant, so each statement is a compile-time constant string. A statement and its matching drop
 * use the same TABLE_NAME, so running a drop and then a create rebuilds a table empty with the
 * current layout.
 */
package de.synomex.kuendigungsmaschine.data.localStorage.realm;

import android.provider.BaseColumns;

/**
 * gibt die verschiedenen Tablenames zurueck, sowie zu einem SQL Befehl
 *
 */
public class DatabaseContract {

    /**
     * Goes between column definitions only; the last column of each statement is appended without
     * it, so no comma comes before the closing parenthesis.
     */
    private static final String COMMA_SEP = ",";
    /**
     * The type suffixes start with a space so they can follow a column name directly, e.g. "email"
     * + TEXT_TYPE gives "email TEXT".
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";

    /* Inner class that defines the table contents */
    public static abstract class Provider implements BaseColumns {
        /**
         * Renaming any of these constants changes the SQL built below, because the statements are
         * assembled from them rather than from literal text.
         */
        public static final String TABLE_NAME = "provider";
        public static final String COLUMN_NAME_PROVIDER_ID = "providerId";
        public static final String COLUMN_NAME_ADDRESS_ADDITION = "addressAddition";
        public static final String COLUMN_NAME_ADDRESS_NAME = "addressName";
        public static final String COLUMN_NAME_CANCELLATION_WARRANTY = "cancellationWarranty";
        public static final String COLUMN_NAME_EMAIL = "email";
        public static final String COLUMN_NAME_FAX_NUMBER = "faxNumber";
        public static final String COLUMN_NAME_HOTLINE = "hotline";
        public static final String COLUMN_NAME_ICON_ID = "iconId";
        public static final String COLUMN_NAME_INFO_HOTLINE = "infoHotline";
        public static final String COLUMN_NAME_INFO_TEXT = "infoText";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_PARTNER_CONTENT = "partnerContent";
        public static final String COLUMN_NAME_PARTNER_HEADLINE = "partnerHeadline";
        public static final String COLUMN_NAME_PARTNER_PHONE = "partnerPhone";
        public static final String COLUMN_NAME_PLACE = "place";
        public static final String COLUMN_NAME_CATEGORY_ID = "categoryId";
        public static final String COLUMN_NAME_PROVIDER_PRIORITY = "providerPriority";
        public static final String COLUMN_NAME_SHORT_NAME = "shortName";
        public static final String COLUMN_NAME_DELIVERY_METHOD = "deliveryMethod";
        public static final String COLUMN_NAME_STREET = "street";
        public static final String COLUMN_NAME_SUBJECT = "subject";
        public static final String COLUMN_NAME_WEBSITE = "website";
        public static final String COLUMN_NAME_SURVEY_URL = "surveyUrl";
    }

    /* Inner class that defines the table contents */
    public static abstract class Category implements BaseColumns {
        public static final String TABLE_NAME = "category";
        public static final String COLUMN_NAME_CATEGORY_ID = "categoryId";
        public static final String COLUMN_NAME_NAME = "name";
        /**
         * The parent link is stored as a plain integer id in a column named parentId, not as a
         * reference to another row.
         */
        public static final String COLUMN_NAME_PARENT = "parentId";
        public static final String COLUMN_NAME_POSITION = "position";
    }

    /* Inner class that defines the table contents */
    public static abstract class Alias implements BaseColumns {
        /**
         * This name is capitalised, unlike the other two tables, and is used as written in both
         * the create and the drop statement.
         */
        public static final String TABLE_NAME = "Alias";
        public static final String COLUMN_NAME_PROVIDER_ID = "providerId";
        public static final String COLUMN_NAME_ALIAS = "alias";
    }

    /**
     * Builds "CREATE TABLE provider (providerId INTEGER PRIMARY KEY,addressAddition TEXT,..." with
     * 23 columns. The separator carries no space. providerId is the key, cancellationWarranty,
     * categoryId and providerPriority are INTEGER, and the other columns are TEXT.
     */
    public static final String SQL_CREATE_PROVIDER_TABLE = "CREATE TABLE" +
            " " + Provider.TABLE_NAME + " (" +
            Provider.COLUMN_NAME_PROVIDER_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
            Provider.COLUMN_NAME_ADDRESS_ADDITION + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_ADDRESS_NAME + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_CANCELLATION_WARRANTY + INTEGER_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_EMAIL + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_FAX_NUMBER + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_HOTLINE + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_ICON_ID + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_INFO_HOTLINE + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_INFO_TEXT + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_PARTNER_CONTENT + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_PARTNER_HEADLINE + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_PARTNER_PHONE + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_PLACE + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_CATEGORY_ID + INTEGER_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_PROVIDER_PRIORITY + INTEGER_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_SHORT_NAME + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_DELIVERY_METHOD + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_STREET + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_SUBJECT + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_WEBSITE + TEXT_TYPE + COMMA_SEP +
            Provider.COLUMN_NAME_SURVEY_URL + TEXT_TYPE +
            ")";

    /**
     * Columns are emitted in the order categoryId, name, position, parentId, which is not the
     * order the constants are declared in; categoryId is the primary key.
     */
    public static final String SQL_CREATE_CATEGORY_TABLE = "CREATE TABLE" +
            " " + Category.TABLE_NAME + " (" +
            Category.COLUMN_NAME_CATEGORY_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
            Category.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
            Category.COLUMN_NAME_POSITION + INTEGER_TYPE + COMMA_SEP +
            Category.COLUMN_NAME_PARENT + INTEGER_TYPE +
            ")";

    /**
     * No primary key is declared, so a provider with three aliases takes three rows that share its
     * providerId, and duplicate rows are accepted.
     */
    public static final String SQL_CREATE_ALIASES_TABLE = "CREATE TABLE" +
            " " + Alias.TABLE_NAME + " (" +
            Alias.COLUMN_NAME_PROVIDER_ID + INTEGER_TYPE + COMMA_SEP +
            Alias.COLUMN_NAME_ALIAS + TEXT_TYPE +
            ")";

    /**
     * IF EXISTS keeps the drop from failing when the table was never created. The drop removes the
     * table itself, not just its rows, so the matching create must run before the table is used
     * again.
     */
    public static final String SQL_DELETE_PROVIDER_ENTRIES =
            "DROP TABLE IF EXISTS " + Provider.TABLE_NAME;


    public static final String SQL_DELETE_CATEGORY_ENTRIES =
            "DROP TABLE IF EXISTS " + Category.TABLE_NAME;


    public static final String SQL_DELETE_ALIAS_ENTRIES =
            "DROP TABLE IF EXISTS " + Alias.TABLE_NAME;

}
