/* Stand-in for the support library's AppCompatDelegate: the framework draws vector drawables itself, so there is nothing to enable. */
package android.support.v7.app;

public abstract class AppCompatDelegate {
    /**
     * Does nothing; the real one enables vector resources on old platforms.
     */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
