package art.colombia.artclub.models;

import java.io.Serializable;

/**
 * The artist of a landing card, the one kept in the session and the one sent to the detail.
 */
public class ArtistLanding extends Artist implements Serializable {
}
