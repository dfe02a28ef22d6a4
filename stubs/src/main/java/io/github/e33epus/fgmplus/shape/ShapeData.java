// Stand-in for FGM+'s ShapeData: nine shape values, and whether they are the default shape.
package io.github.e33epus.fgmplus.shape;

public class ShapeData {
    private float scaleX = 1, scaleY = 1, scaleZ = 1, perkiness, offsetX, offsetY, offsetZ, roundness;
    private boolean cleavage = true;

    public float getScaleX() { return scaleX; }
    public void setScaleX(float v) { scaleX = v; }
    public float getScaleY() { return scaleY; }
    public void setScaleY(float v) { scaleY = v; }
    public float getScaleZ() { return scaleZ; }
    public void setScaleZ(float v) { scaleZ = v; }
    public float getPerkiness() { return perkiness; }
    public void setPerkiness(float v) { perkiness = v; }
    public float getOffsetX() { return offsetX; }
    public void setOffsetX(float v) { offsetX = v; }
    public float getOffsetY() { return offsetY; }
    public void setOffsetY(float v) { offsetY = v; }
    public float getOffsetZ() { return offsetZ; }
    public void setOffsetZ(float v) { offsetZ = v; }
    public float getRoundness() { return roundness; }
    public void setRoundness(float v) { roundness = v; }
    public boolean isCleavage() { return cleavage; }
    public void setCleavage(boolean v) { cleavage = v; }

    public boolean isDefault() {
        return toString().equals(new ShapeData().toString());
    }

    @Override
    public String toString() {
        return "[" + scaleX + " " + scaleY + " " + scaleZ + " " + perkiness + " " + offsetX + " " + offsetY + " "
                + offsetZ + " " + roundness + " " + cleavage + "]";
    }
}
