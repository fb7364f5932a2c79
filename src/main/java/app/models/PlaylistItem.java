/*
 * Holds one video's display strings and file path; Serializable so lists of them can travel as
 * Intent extras.
 */
package app.models;

import java.io.Serializable;

/**
 * One video of the library, with its details as the screens show them.
 */
public class PlaylistItem implements Serializable {
    public String name;
    public String duration;
    public String size;
    public String date;
    public String path;
}
