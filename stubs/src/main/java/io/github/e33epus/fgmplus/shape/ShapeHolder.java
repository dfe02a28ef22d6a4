// Stand-in for FGM+'s ShapeHolder: the shape it adds to a Wildfire Gender config.
package io.github.e33epus.fgmplus.shape;

public interface ShapeHolder {
    ShapeData fgmplus$getShape();

    void fgmplus$setShape(ShapeData shape);
}
