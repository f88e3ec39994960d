/*
 * Holds the title and description text that MoreAdapter binds to one row.
 */
package guru.producer.drumpadsafrobeat;

public final class InfoItem {
    String title;
    String description;

    public InfoItem(String title, String description){
        this.title = title;
        this.description = description;
    }
}
