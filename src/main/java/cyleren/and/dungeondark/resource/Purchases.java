/*
 * Holds the SKU string that identifies the premium product.
 */
package cyleren.and.dungeondark.resource;

public class Purchases {

	public static final String SKU_PREMIUM = "premium_dungeon_darkness";
}
