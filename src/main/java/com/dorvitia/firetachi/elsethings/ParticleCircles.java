/*
 * Draws particle figures in a ServerLevel: a ring of points around a centre plus the straight
 * edges of a six-pointed star or an eight-corner solid. getXandY turns a normal into two unit axes
 * of the plane across it, getVerticles spaces points evenly on a circle in that plane, and
 * addParticles walks each index pair of a line table, sending a particle every gap blocks. Every
 * drawing method is stateless; r scales the figure (ring radius is 0.4·r) and t sets the starting
 * angle.
 */
package com.dorvitia.firetachi.elsethings;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ParticleCircles {
    public static void sixTrancleCircle(float r, float t, ParticleOptions op, ServerLevel level, Vec3 centre, Vec3 n) {
        float length = r * 0.4F;
        float theta = t;
        float gap = 2.5F;
        // The ring is drawn in the world x/z plane at the centre's height, whatever n is. With r =
        // 4 the loop runs 11 times (0.8π·4 ≈ 10.05) and theta grows 0.625 rad each time, so 6.875
        // rad closes the circle; since the radius is 0.4·r, each step is 1 block of arc for any r.
        for (int i = 0; i < Math.PI * 0.8 * r; i++) {
            level.m_8767_(op, centre.f_82479_ + Math.cos(theta) * length, centre.f_82480_, centre.f_82481_ + Math.sin(theta) * length, 1, 0, 0, 0, 0);
            theta += gap / r;
            if (theta > Math.PI * 2) theta = (float) (theta - Math.PI * 2);
        }
        // n is rescaled to the circumradius so the first vertex sits on the ring.
        n = n.m_82541_().m_82490_(length);
        Vec3 start = centre.m_82549_(n);
        // direction first points back toward the centre; turning it by π/6 lays it along a side of
        // the inscribed triangle.
        Vec3 direction = n.m_82541_().m_82490_(-0.9);
        direction = direction.m_82524_(-0.5235988F); //π/6
        length *= 1.732F;//内接正三角形的边长
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // step advances 0.9, the same factor direction is scaled by. A 2.77 side gives
                // points at step 0, 0.9, 1.8 and 2.7, and the last move stops at the next vertex.
                for (float step = 0; step < length; step += 0.9F) {
                    level.m_8767_(op, start.f_82479_, start.f_82480_, start.f_82481_, 1, 0, 0, 0, 0);
                    start = start.m_82549_(direction.m_82490_(Math.min(0.9F, length - step) / 0.9F));
                }
                // Turning 2π/3 after each side closes the triangle after three sides, returning
                // start to its vertex.
                direction = direction.m_82524_(2.0943952F); //2π/3
            }
            // Moving 2n from the first vertex reaches the opposite point of the ring, and the
            // reversed direction draws the second triangle pointing the other way.
            start = start.m_82546_(n.m_82490_(2));
            direction = direction.m_82490_(-1);
        }
    }

    /**
     * Unlike sixTrancleCircle, the ring and star lie in the plane across n, built by getXandY, so
     * the figure faces any direction; gap sets the particle spacing along the star's edges.
     */
    public static void sixTrancleCircle1(float r, float t, ParticleOptions op, ServerLevel level, Vec3 centre, Vec3 n, float gap) {
        float length = r * 0.4F;//外接圆半径
        float theta = t;//中心与顶点中心轴与x轴的角度,弧度制
        Vec3[] vecArray = getXandY(n);
        Vec3 x = vecArray[0];
        Vec3 y = vecArray[1];//x向量和y向量组, 用来确数画图平面的w坐标轴
        for (int i = 0; i < Math.PI * 0.8 * r; i++) {
            Vec3 tempVec = centre.m_82549_(x.m_82490_(length * Math.cos(theta))).m_82549_(y.m_82490_(length * Math.sin(theta)));
            level.m_8767_(op, tempVec.f_82479_, tempVec.f_82480_, tempVec.f_82481_, 1, 0, 0, 0, 0);
            theta += 2.5F / r;
        }//画外接圆
        Vec3[] verticalList;
        verticalList = getVerticles(centre, x, y, 6, length, t);
        // Joining every other vertex gives two triangles, even indices and odd indices, which
        // overlap into a hexagram.
        int[][] linesList = new int[][]{
                {0, 2}, {2, 4}, {4, 0}, {1, 3}, {3, 5}, {5, 1}
        };
        addParticles(linesList, verticalList, level, op, gap);
    }

    public static void cubeParticle(float r, float t, ParticleOptions op, ServerLevel level, Vec3 centre, Vec3 n, float gap) {
        float length = r * 0.4F;//整体尺寸
        Vec3[] vecArray = getXandY(n);
        Vec3 x = vecArray[0];
        Vec3 y = vecArray[1];//x向量和y向量组, 用来确数画图平面的w坐标轴

        // 0.4715 ≈ √2/3: a cube whose body diagonal is length has its six middle corners at that
        // distance from the diagonal, in two layers at ±length/6.
        float smallRadius = 0.4715F * length;
        //小三角形外接圆半径
        Vec3[] verticalList = new Vec3[8];
        verticalList[0] = centre.m_82546_(n.m_82490_(length / 2));
        verticalList[1] = centre.m_82549_(n.m_82490_(length / 2));
        Vec3[] upperList = getVerticles(centre.m_82549_(n.m_82490_(length / 6)), x, y, 3, smallRadius, t);
        // The lower triangle is turned by π, so each lower corner falls 60° between two upper
        // corners, as in a cube seen along its diagonal.
        Vec3[] lowerList = getVerticles(centre.m_82546_(n.m_82490_(length / 6)), x, y, 3, smallRadius, (float) (t + Math.PI));
        verticalList[2] = lowerList[0];
        verticalList[3] = lowerList[1];
        verticalList[4] = lowerList[2];
        verticalList[5] = upperList[0];
        verticalList[6] = upperList[1];
        verticalList[7] = upperList[2];
        // Twelve cube edges: apex 0 to the lower layer, apex 1 to the upper layer, and each lower
        // corner to the two upper corners 60° from it.
        int[][] linesList = new int[][]{
                {0, 2}, {0, 3}, {0, 4}, {1, 5}, {1, 6}, {1, 7}, {4, 5}, {4, 6}, {2, 6}, {3, 5}, {2, 7}, {3, 7}
        };
        addParticles(linesList, verticalList, level, op, gap);
    }

    /**
     * gap must be above zero or the inner loop never ends. Points fall at 0, gap, 2·gap… below the
     * edge length, and the end vertex is sent separately, so an edge of 1.0 with gap 0.2 shows
     * about five steps plus its endpoint.
     */
    private static void addParticles(int[][] linesList, Vec3[] verticleList, ServerLevel level, ParticleOptions op, float gap) {
        for (int[] ints : linesList) {
            Vec3 tempVec = verticleList[ints[0]];
            Vec3 direction = verticleList[ints[1]].m_82546_(tempVec).m_82541_().m_82490_(gap);
            float len = (float) verticleList[ints[0]].m_82554_(verticleList[ints[1]]);
            for (float step = 0; step < len; step += gap) {
                level.m_8767_(op, tempVec.f_82479_, tempVec.f_82480_, tempVec.f_82481_, 1, 0, 0, 0, 0);

                tempVec = tempVec.m_82549_(direction);
            }
            level.m_8767_(op, verticleList[ints[1]].f_82479_, verticleList[ints[1]].f_82480_, verticleList[ints[1]].f_82481_, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Vertex i sits at angle t + i·2π/n in the x/y plane around centre; n = 3 gives corners 120°
     * apart.
     */
    private static Vec3[] getVerticles(Vec3 centre, Vec3 x, Vec3 y, int n, float radius, float t) {
        Vec3[] verticleList = new Vec3[n];
        float ddT = (float) (Math.PI * 2 / n);
        for (int i = 0; i < n; i++) {
            float tmp = t + i * ddT;
            verticleList[i] = centre.m_82549_(x.m_82490_(radius * Math.cos(tmp))).m_82549_(y.m_82490_(radius * Math.sin(tmp)));
        }
        return verticleList;
    }

    /**
     * y is world-up crossed with vec; when vec is within about 8° of vertical (|dot| > 0.99) that
     * cross is near zero, so (1, 0, 0) is used instead. x = vec × y, so x, y and vec form a
     * right-angled set of unit axes.
     */
    private static Vec3[] getXandY(Vec3 vec) {
        vec = vec.m_82541_();
        Vec3 tmpVec = new Vec3(0, 1, 0);
        if (Math.abs(vec.m_82526_(tmpVec)) > .99) {
            tmpVec = new Vec3(1, 0, 0);
            tmpVec = tmpVec.m_82537_(vec);
        } else tmpVec = tmpVec.m_82537_(vec);
        Vec3 x = vec.m_82537_(tmpVec);
        x = x.m_82541_();//x向量与vec垂直
        Vec3 y = tmpVec.m_82541_();
        return new Vec3[]{x, y};
    }

    private static Vec3 getRotatedVec(Vec3 vec, Vec3 vec0, float t) {
        Quaternionf quaternionf = new Quaternionf(vec.f_82479_, vec.f_82480_, vec.f_82481_, t);//自定义四元数
        Vector3f v = new Vector3f((float) vec0.f_82479_, (float) vec0.f_82480_, (float) vec0.f_82481_);//传入参数
        Vector3f resultVec = new Vector3f();
        quaternionf.transform(v, resultVec);//四元数点乘向量,得出结果为向量
        return new Vec3(resultVec.x, resultVec.y, resultVec.z);
    }
}
