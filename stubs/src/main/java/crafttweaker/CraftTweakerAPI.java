// Stand-in for CraftTweaker's CraftTweakerAPI: the registered ZenScript classes, the script log, and a host call running one script method.
package crafttweaker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.teamacronymcoders.contenttweaker.api.ctobjects.entity.player.ICTPlayer;
import com.teamacronymcoders.contenttweaker.api.ctobjects.world.IWorld;

import crafttweaker.api.item.IItemStack;
import crafttweaker.api.minecraft.CraftTweakerMC;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import stanhebben.zenscript.annotations.ZenClass;
import stanhebben.zenscript.annotations.ZenExpansion;
import stanhebben.zenscript.annotations.ZenMethod;

public class CraftTweakerAPI {
    private static final Logger LOGGER = LogManager.getLogger("CraftTweaker");
    private static final Object NO_MATCH = new Object();
    /** Registered classes, in registration order. */
    public static final Set<Class<?>> REGISTERED = new LinkedHashSet<Class<?>>();

    public static void registerClass(Class<?> cls) {
        REGISTERED.add(cls);
    }

    /**
     * Goes to the log4j logger only, where CraftTweaker writes to its own crafttweaker.log.
     */
    public static void logInfo(String message) {
        LOGGER.info(message);
    }

    /**
     * Host: runs one script call such as call("mods.jalrotec.Rarities.setRarity", "epic", item): the static
     * @ZenMethod of that name on the registered class whose @ZenClass (or @ZenExpansion, taking the expanded
     * value first) is the path before the last dot. Items and stacks become IItemStack, worlds IWorld, players ICTPlayer,
     * numbers double.
     */
    public static Object call(String zenPath, Object... args) {
        int dot = zenPath.lastIndexOf('.');
        String owner = zenPath.substring(0, dot), name = zenPath.substring(dot + 1);
        for (Class<?> c : REGISTERED) {
            ZenClass zc = c.getAnnotation(ZenClass.class);
            ZenExpansion ze = c.getAnnotation(ZenExpansion.class);
            if (!(zc != null && zc.value().equals(owner) || ze != null && ze.value().equals(owner))) continue;
            // Unlike ZenScript's overload choice, the first static method here whose arguments all
            // convert is run, in getMethods order, which Java leaves unspecified.
            for (Method m : c.getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(ZenMethod.class)
                        || !Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != args.length) continue;
                Object[] converted = new Object[args.length];
                boolean ok = true;
                for (int i = 0; i < args.length && ok; i++) ok = (converted[i] = convert(m.getParameterTypes()[i], args[i])) != NO_MATCH;
                if (!ok) continue;
                try {
                    return m.invoke(null, converted);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("No @ZenMethod " + zenPath + " taking " + args.length + " argument(s)");
    }

    private static Object convert(Class<?> type, Object arg) {
        if (type == IItemStack.class && arg instanceof Item) return CraftTweakerMC.getIItemStack(new ItemStack((Item) arg));
        if (type == IItemStack.class && arg instanceof ItemStack) return CraftTweakerMC.getIItemStack((ItemStack) arg);
        if (type == IWorld.class && arg instanceof World) return (IWorld) () -> arg;
        if (type == ICTPlayer.class && arg instanceof EntityPlayer) return (ICTPlayer) () -> arg;
        if (type == double.class && arg instanceof Number) return ((Number) arg).doubleValue();
        return type.isInstance(arg) ? arg : NO_MATCH;
    }
}
