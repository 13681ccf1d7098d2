/*
 * Supplies a current title, a future for titles, and a reset operation.
 */
package app.source;

import tasks.FutureValue;

public interface TitleSource {
    String getTitle();

    FutureValue<String> observeTitles();

    void reset();
}
