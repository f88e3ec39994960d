/*
 * Describes one recorded file by its full path and name, with a playback flag that starts false.
 */
package guru.producer.drumpadsafrobeat;

public final class Recording {
    String filePath;
    String fileName;
    boolean isPlaying = false;

    public Recording(String filePath, String fileName){
        this.filePath = filePath;
        this.fileName = fileName;
        isPlaying = false;
    }
}
