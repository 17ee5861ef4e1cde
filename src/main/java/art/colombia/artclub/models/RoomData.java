/*
 * Holds a room picture and the integer values that place a wall within it. There are two start/end
 * coordinate pairs in pixels, the picture's size in pixels and a wall height in centimetres.
 * Unlike most models here, it is not Serializable. Every int defaults to 0 and image to null until
 * set, so a partly filled object reads as a zero-size area at the origin.
 */
package art.colombia.artclub.models;

public class RoomData {



    private String image;
    /**
     * Start and end of the wall, each stored as separate x and y ints. Nothing here checks that
     * start lies before end or that either point falls inside the picture size.
     */
    private int init_wall_x_pixels;
    private int init_wall_y_pixels;
    private int end_wall_x_pixels;
    private int end_wall_y_pixels;
    /**
     * A second start/end pair, kept apart from the wall coordinates above. No relation between the
     * two pairs is enforced in this class.
     */
    private int init_enable_wall_x_pixels;
    private int init_enable_wall_y_pixels;
    private int end_enable_wall_x_pixels;
    private int end_enable_wall_y_pixels;
    /**
     * Pixel size of the picture. The pixel coordinates above only make sense relative to these two
     * values.
     */
    private int image_size_width_pixels;
    private int image_size_height_pixels;
    /**
     * The only field measured in centimetres rather than pixels, so comparing it with the other
     * values needs a scale between the two units.
     */
    private int height_wall_cm;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Accessor names keep the fields' underscores, so each getter and setter name follows its
     * field name exactly.
     */
    public int getInit_wall_x_pixels() {
        return init_wall_x_pixels;
    }

    public void setInit_wall_x_pixels(int init_wall_x_pixels) {
        this.init_wall_x_pixels = init_wall_x_pixels;
    }

    public int getInit_wall_y_pixels() {
        return init_wall_y_pixels;
    }

    public void setInit_wall_y_pixels(int init_wall_y_pixels) {
        this.init_wall_y_pixels = init_wall_y_pixels;
    }

    public int getEnd_wall_x_pixels() {
        return end_wall_x_pixels;
    }

    public void setEnd_wall_x_pixels(int end_wall_x_pixels) {
        this.end_wall_x_pixels = end_wall_x_pixels;
    }

    public int getEnd_wall_y_pixels() {
        return end_wall_y_pixels;
    }

    public void setEnd_wall_y_pixels(int end_wall_y_pixels) {
        this.end_wall_y_pixels = end_wall_y_pixels;
    }

    public int getInit_enable_wall_x_pixels() {
        return init_enable_wall_x_pixels;
    }

    public void setInit_enable_wall_x_pixels(int init_enable_wall_x_pixels) {
        this.init_enable_wall_x_pixels = init_enable_wall_x_pixels;
    }

    public int getInit_enable_wall_y_pixels() {
        return init_enable_wall_y_pixels;
    }

    public void setInit_enable_wall_y_pixels(int init_enable_wall_y_pixels) {
        this.init_enable_wall_y_pixels = init_enable_wall_y_pixels;
    }

    public int getEnd_enable_wall_x_pixels() {
        return end_enable_wall_x_pixels;
    }

    public void setEnd_enable_wall_x_pixels(int end_enable_wall_x_pixels) {
        this.end_enable_wall_x_pixels = end_enable_wall_x_pixels;
    }

    public int getEnd_enable_wall_y_pixels() {
        return end_enable_wall_y_pixels;
    }

    public void setEnd_enable_wall_y_pixels(int end_enable_wall_y_pixels) {
        this.end_enable_wall_y_pixels = end_enable_wall_y_pixels;
    }

    public int getImage_size_width_pixels() {
        return image_size_width_pixels;
    }

    public void setImage_size_width_pixels(int image_size_width_pixels) {
        this.image_size_width_pixels = image_size_width_pixels;
    }

    public int getImage_size_height_pixels() {
        return image_size_height_pixels;
    }

    public void setImage_size_height_pixels(int image_size_height_pixels) {
        this.image_size_height_pixels = image_size_height_pixels;
    }

    public int getHeight_wall_cm() {
        return height_wall_cm;
    }

    public void setHeight_wall_cm(int height_wall_cm) {
        this.height_wall_cm = height_wall_cm;
    }
}
