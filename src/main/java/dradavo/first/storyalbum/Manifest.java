/*
 * Holds the chat C2D_MESSAGE permission name as a constant.
 */
package dradavo.first.storyalbum;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "dradavo.first.storyalbum.chat.permission.C2D_MESSAGE";
    }
}
