package maha;

import android.util.Log;

/**
 * Logs the searches made in the AePS lists.
 */
public final class SearchLogger {
    private static final SearchLogger INSTANCE = new SearchLogger();

    private SearchLogger() {
    }

    public static SearchLogger getInstance() {
        return INSTANCE;
    }

    public void record(String query) {
        Log.i("SearchLogger", "search: " + query);
    }
}
