#loader contenttweaker
import mods.contenttweaker.VanillaFactory;

VanillaFactory.createItem("pvp_reward1").register();
VanillaFactory.createItem("pvp_reward2").register();
VanillaFactory.createItem("pvp_reward3").register();
