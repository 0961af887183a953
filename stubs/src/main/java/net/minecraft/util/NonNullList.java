// Stand-in for Minecraft's NonNullList: a list refusing null; withSize lists are fixed-size and clear back to the fill value.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    protected NonNullList(List<E> list, E fill) { this.list = list; this.fill = fill; }

    /** An empty list that grows. */
    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<E>(new ArrayList<E>(), null); }

    /** A fixed-size list filled with the value. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        if (fill == null) throw new NullPointerException("fill");
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<E>((List<E>) Arrays.asList(a), fill);
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public E remove(int i) { return list.remove(i); }

    @Override
    public E set(int i, E e) {
        if (e == null) throw new NullPointerException("NonNullList refuses null");
        return list.set(i, e);
    }

    @Override
    public void add(int i, E e) {
        if (e == null) throw new NullPointerException("NonNullList refuses null");
        list.add(i, e);
    }

    @Override
    public void clear() {
        if (fill == null) list.clear();
        else for (int i = 0; i < list.size(); i++) list.set(i, fill);
    }
}
