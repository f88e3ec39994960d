package guru.producer.drumpadsafrobeat;

/**
 * Thumbnail, title and subtitle for one row of the Home list. HomeAdapter reads the fields directly.
 */
public final class HomeItem {
    int imageResId;
    String title;
    String subtitle;

    public HomeItem(int imageResId, String title, String subtitle){
        this.imageResId = imageResId;
        this.title = title;
        this.subtitle = subtitle;
    }
}
