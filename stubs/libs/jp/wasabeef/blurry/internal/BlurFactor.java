// Stand-in for Blurry's jp.wasabeef.blurry.internal.BlurFactor: the served Blurry 4.0.1 keeps this
// class package-private in jp.wasabeef.blurry, so the code's import of the internal package is
// served here: how to blur (size, radius, down-sampling, tint colour).
package jp.wasabeef.blurry.internal;

public class BlurFactor {

    public int width;
    public int height;
    public int radius = 25;
    public int sampling = 1;
    public int color = 0;
}
