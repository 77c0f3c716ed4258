package app.privimex.utils;

public class Constant {

    /**
     * The five prayers as they read in "Koha e ... ka hyrë.", indexed 0 (Sabahu) to 4 (Jacia).
     */
    public static final String[] VAKTI_I_HYRE = {
            "Sabahut", "Drekës", "Ikindisë", "Akshamit", "Jacisë"
    };
}
