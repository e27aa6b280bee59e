// Stand-in for Epic Fight's OpenMatrix4f (yesman.epicfight.api.utils.math): written from the mod's callers.
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;

/**
 * Mutable 4x4 float matrix, column-major like LWJGL: field mCR is column C, row R,
 * so the translation sits in m30, m31, m32 and a point p maps to M x (p, 1).
 * translate/rotate/scale post-multiply (they act in the matrix's own local frame).
 */
public class OpenMatrix4f {
    public float m00;
    public float m01;
    public float m02;
    public float m03;
    public float m10;
    public float m11;
    public float m12;
    public float m13;
    public float m20;
    public float m21;
    public float m22;
    public float m23;
    public float m30;
    public float m31;
    public float m32;
    public float m33;

    /** Identity matrix. */
    public OpenMatrix4f() {
        this.m00 = 1.0F;
        this.m11 = 1.0F;
        this.m22 = 1.0F;
        this.m33 = 1.0F;
    }

    /** Copy of another matrix. */
    public OpenMatrix4f(OpenMatrix4f src) {
        this.load(src.toArray());
    }

    /** A pure translation matrix. */
    public static OpenMatrix4f createTranslation(float x, float y, float z) {
        OpenMatrix4f m = new OpenMatrix4f();
        m.m30 = x;
        m.m31 = y;
        m.m32 = z;
        return m;
    }

    /** dest = left x right; dest may alias either operand, null dest makes a new matrix. Returns dest. */
    public static OpenMatrix4f mul(OpenMatrix4f left, OpenMatrix4f right, OpenMatrix4f dest) {
        float[] l = left.toArray();
        float[] r = right.toArray();
        float[] out = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0.0F;
                for (int k = 0; k < 4; k++) {
                    sum += l[k * 4 + row] * r[col * 4 + k];
                }
                out[col * 4 + row] = sum;
            }
        }
        if (dest == null) {
            dest = new OpenMatrix4f();
        }
        dest.load(out);
        return dest;
    }

    /** dest = (m x (v, 1)).xyz, translation included; dest may alias v, null dest makes a new vector. Returns dest. */
    public static Vec3f transform3v(OpenMatrix4f m, Vec3f v, Vec3f dest) {
        float x = m.m00 * v.x + m.m10 * v.y + m.m20 * v.z + m.m30;
        float y = m.m01 * v.x + m.m11 * v.y + m.m21 * v.z + m.m31;
        float z = m.m02 * v.x + m.m12 * v.y + m.m22 * v.z + m.m32;
        if (dest == null) {
            dest = new Vec3f();
        }
        dest.x = x;
        dest.y = y;
        dest.z = z;
        return dest;
    }

    /** this = this x T(v): moves along this matrix's own axes. Returns this. */
    public OpenMatrix4f translate(Vec3f v) {
        return mul(this, createTranslation(v.x, v.y, v.z), this);
    }

    /** this = this x R(axis, radians), right-handed rotation about the (normalised) axis. Returns this. */
    public OpenMatrix4f rotate(float radians, Vec3f axis) {
        float len = axis.length();
        if (len == 0.0F) {
            throw new IllegalArgumentException("rotation axis has zero length");
        }
        float x = axis.x / len;
        float y = axis.y / len;
        float z = axis.z / len;
        float c = (float) Math.cos(radians);
        float s = (float) Math.sin(radians);
        float t = 1.0F - c;
        OpenMatrix4f r = new OpenMatrix4f();
        // column 0
        r.m00 = t * x * x + c;
        r.m01 = t * x * y + s * z;
        r.m02 = t * x * z - s * y;
        // column 1
        r.m10 = t * x * y - s * z;
        r.m11 = t * y * y + c;
        r.m12 = t * y * z + s * x;
        // column 2
        r.m20 = t * x * z + s * y;
        r.m21 = t * y * z - s * x;
        r.m22 = t * z * z + c;
        return mul(this, r, this);
    }

    /** this = this x S(v). Returns this. */
    public OpenMatrix4f scale(Vec3f v) {
        OpenMatrix4f s = new OpenMatrix4f();
        s.m00 = v.x;
        s.m11 = v.y;
        s.m22 = v.z;
        return mul(this, s, this);
    }

    /** this = left x this. Returns this. */
    public OpenMatrix4f mulFront(OpenMatrix4f left) {
        return mul(left, this, this);
    }

    /** this = this x right. Returns this. */
    public OpenMatrix4f mulBack(OpenMatrix4f right) {
        return mul(this, right, this);
    }

    /** A new matrix equal to this one with the translation (m30, m31, m32) zeroed. */
    public OpenMatrix4f removeTranslation() {
        OpenMatrix4f m = new OpenMatrix4f(this);
        m.m30 = 0.0F;
        m.m31 = 0.0F;
        m.m32 = 0.0F;
        return m;
    }

    /** A new matrix equal to this one with each of the three basis columns scaled to unit length. */
    public OpenMatrix4f removeScale() {
        OpenMatrix4f m = new OpenMatrix4f(this);
        float l0 = (float) Math.sqrt(m.m00 * m.m00 + m.m01 * m.m01 + m.m02 * m.m02);
        float l1 = (float) Math.sqrt(m.m10 * m.m10 + m.m11 * m.m11 + m.m12 * m.m12);
        float l2 = (float) Math.sqrt(m.m20 * m.m20 + m.m21 * m.m21 + m.m22 * m.m22);
        if (l0 != 0.0F) {
            m.m00 /= l0;
            m.m01 /= l0;
            m.m02 /= l0;
        }
        if (l1 != 0.0F) {
            m.m10 /= l1;
            m.m11 /= l1;
            m.m12 /= l1;
        }
        if (l2 != 0.0F) {
            m.m20 /= l2;
            m.m21 /= l2;
            m.m22 /= l2;
        }
        return m;
    }

    /** The translation part (m30, m31, m32). */
    public Vec3f toTranslationVector() {
        return new Vec3f(this.m30, this.m31, this.m32);
    }

    /** The same matrix as a JOML Matrix4f (JOML uses the same column-major mCR naming). */
    public Matrix4f toJoml() {
        return new Matrix4f(
                this.m00, this.m01, this.m02, this.m03,
                this.m10, this.m11, this.m12, this.m13,
                this.m20, this.m21, this.m22, this.m23,
                this.m30, this.m31, this.m32, this.m33);
    }

    /** A new OpenMatrix4f holding the same values as a JOML Matrix4f. */
    public static OpenMatrix4f fromJoml(Matrix4f src) {
        OpenMatrix4f m = new OpenMatrix4f();
        m.load(new float[] {
                src.m00(), src.m01(), src.m02(), src.m03(),
                src.m10(), src.m11(), src.m12(), src.m13(),
                src.m20(), src.m21(), src.m22(), src.m23(),
                src.m30(), src.m31(), src.m32(), src.m33()});
        return m;
    }

    /** Column-major values: index = column * 4 + row. */
    private float[] toArray() {
        return new float[] {
                this.m00, this.m01, this.m02, this.m03,
                this.m10, this.m11, this.m12, this.m13,
                this.m20, this.m21, this.m22, this.m23,
                this.m30, this.m31, this.m32, this.m33};
    }

    private void load(float[] a) {
        this.m00 = a[0];
        this.m01 = a[1];
        this.m02 = a[2];
        this.m03 = a[3];
        this.m10 = a[4];
        this.m11 = a[5];
        this.m12 = a[6];
        this.m13 = a[7];
        this.m20 = a[8];
        this.m21 = a[9];
        this.m22 = a[10];
        this.m23 = a[11];
        this.m30 = a[12];
        this.m31 = a[13];
        this.m32 = a[14];
        this.m33 = a[15];
    }

    @Override
    public String toString() {
        return "OpenMatrix4f[\n"
                + "  " + this.m00 + " " + this.m10 + " " + this.m20 + " " + this.m30 + "\n"
                + "  " + this.m01 + " " + this.m11 + " " + this.m21 + " " + this.m31 + "\n"
                + "  " + this.m02 + " " + this.m12 + " " + this.m22 + " " + this.m32 + "\n"
                + "  " + this.m03 + " " + this.m13 + " " + this.m23 + " " + this.m33 + "\n]";
    }
}
