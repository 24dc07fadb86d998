package unnamed;

/** Stand-in for a GL shader program's uniform setters (the renderer's program object). */
public interface UniformSetter {
    void setInt(int value, String name);

    void setFloatArray(String name, float[] values);

    void setFloat(String name, float value);
}
