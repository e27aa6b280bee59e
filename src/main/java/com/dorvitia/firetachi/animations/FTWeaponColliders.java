/*
 * Hitbox shapes for the weapon's attacks, built once as static Epic Fight colliders. Single
 * OBBCollider constants each cover one box area. The MultiOBBCollider constants either repeat one
 * box shape a given number of times or combine explicit boxes. FireCollider is the weapon's
 * default hitbox in the preset.
 */
package com.dorvitia.firetachi.animations;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.collider.OBBCollider;

public class FTWeaponColliders {
	public static final MultiOBBCollider FireCollider = new MultiOBBCollider(3, 0.3, 0.6, 1.6, 0, 0, -0.3);
	public static final Collider FireDashColider = new OBBCollider(2.8, 1.7, 4.7, 0, 1.2, -0.2);
	/**
	 * This is by far the largest box here (14, 14, 26), and its centre is offset -17 on z, well
	 * away from the wielder.
	 */
	public static final Collider FireFinalAttackColider = new OBBCollider( 14.0, 14.0, 26.0, 0.0, 0, -17);
	public static final Collider FireAirDashColider = new MultiOBBCollider(4, 0.55, 0.55, 1.6, 0, 0, -0.8);
	public static final Collider FireAirCometColider = new MultiOBBCollider(4, 0.6, 0.6, 1.35, 0, 0, -0.95);
	public static final Collider FireBypass = new MultiOBBCollider(4, 0.2, 1.8, 0.7, 0, 1, 0.3);
	public static final Collider FireOutDraw = new OBBCollider(2.0, 0.9, 2.35, 0, 1, -1.5);
	public static final Collider FBATTOJUTSU = new OBBCollider(3, 0.7, 1.9, 0, 1.2, -1);
	/**
	 * Combines three explicit boxes that shrink on z (1.7, 1.3, 0.9) while growing on x (0.9, 1.7,
	 * 2.5); the third box's centre is also moved to z -0.4.
	 */
	public static final Collider FBATTOJUTSU_DASH  = new MultiOBBCollider(
			new OBBCollider(0.9, 0.8, 1.7, 0, 1, -1),
			new OBBCollider(1.7, 0.8, 1.3, 0, 1, -1),
			new OBBCollider(2.5, 0.8, 0.9, 0, 1, -0.4)
	);


}
