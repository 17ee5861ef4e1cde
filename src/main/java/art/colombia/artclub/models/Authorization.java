package art.colombia.artclub.models;

/**
 * The token the server gives for a right user and password.
 */
public class Authorization {

    private String token;

    public Authorization(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
