/*
 * Fourteen int constants, one per picture category, numbered 1 through 14 with no gaps or repeats.
 */
package app.constants;

/**
 * Picture category ids sent under "CategoryId" to CategoryImageList.
 */
public class CategoryIds {
    /**
     * Each value must stay distinct, because two categories sharing a number could not be told
     * apart once the number is sent.
     */
    public static final int LOVE_CATEGORY_ID = 1;
    public static final int JOKES_CATEGORY_ID = 2;
    public static final int SHAYARI_CATEGORY_ID = 3;
    public static final int STATUS_CATEGORY_ID = 4;
    public static final int FRIENDSHIP_CATEGORY_ID = 5;
    public static final int SAD_CATEGORY_ID = 6;
    public static final int MORNING_CATEGORY_ID = 7;
    public static final int NIGHT_CATEGORY_ID = 8;
    public static final int INSPIRE_CATEGORY_ID = 9;
    public static final int QUOTES_CATEGORY_ID = 10;
    public static final int BIRTHDAY_CATEGORY_ID = 11;
    public static final int FUNNY_CATEGORY_ID = 12;
    public static final int SPORTS_CATEGORY_ID = 13;
    public static final int BOLLYWOOD_CATEGORY_ID = 14;
}
