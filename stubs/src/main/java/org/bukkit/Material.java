// Stand-in for Bukkit's Material: air and the items whose ids the plugin checks.
package org.bukkit;

/**
 * Lists only some materials, unlike Bukkit's full enum, so getMaterial gives null for other ids
 * that Bukkit knows.
 */
public enum Material {
    AIR(0),
    IRON_SPADE(256), IRON_PICKAXE(257), IRON_AXE(258), BOW(261),
    IRON_SWORD(267), WOOD_SWORD(268), WOOD_SPADE(269), WOOD_PICKAXE(270), WOOD_AXE(271),
    STONE_SWORD(272), STONE_SPADE(273), STONE_PICKAXE(274), STONE_AXE(275),
    DIAMOND_SWORD(276), DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279),
    GOLD_SWORD(283), GOLD_SPADE(284), GOLD_PICKAXE(285), GOLD_AXE(286),
    WOOD_HOE(290), STONE_HOE(291), IRON_HOE(292), DIAMOND_HOE(293), GOLD_HOE(294), WHEAT(296),
    LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
    CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305),
    IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309),
    DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
    GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317),
    FISHING_ROD(346), SHEARS(359);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The material with this id, or null when there is none. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
