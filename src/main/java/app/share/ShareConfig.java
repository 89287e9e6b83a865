/*
 * Static contact details and the promotional message used when sharing the app. The fields are
 * public and non-final, so any code can replace them.
 */
package app.share;

public class ShareConfig {
    public static String phoneNumber="910000000000";     //without +
    public static String email="contact@mail.example";
    public static String shareText="I just downloaded an App related to kids for the improvement of their mathematical skills. " +
            "You can download it from play store.\n" +
            "http://share.example/app";

}
