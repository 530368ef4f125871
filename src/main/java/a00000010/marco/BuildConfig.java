package a00000010.marco;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
