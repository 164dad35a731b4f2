// Stand-in for Minecraft 1.12.2's NonNullList: a list that refuses nulls; the sized form is fixed and filled with a default.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class NonNullList<E> extends AbstractList<E>
{
	private final List<E> delegate;
	private final E defaultElement;

	protected NonNullList(List<E> delegate, E defaultElement)
	{
		this.delegate = delegate;
		this.defaultElement = defaultElement;
	}

	/** create */
	public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(new ArrayList<>(), null); }

	/** withSize */
	@SuppressWarnings("unchecked")
	public static <E> NonNullList<E> func_191197_a(int size, E fill)
	{
		Validate.notNull(fill);
		Object[] values = new Object[size];
		Arrays.fill(values, fill);
		return new NonNullList<>((List<E>) Arrays.asList(values), fill);
	}

	/** from */
	@SafeVarargs
	public static <E> NonNullList<E> func_193580_a(E defaultElement, E... elements) { return new NonNullList<>(Arrays.asList(elements), defaultElement); }

	@Override
	public E get(int index) { return delegate.get(index); }

	@Override
	public E set(int index, E element) { Validate.notNull(element); return delegate.set(index, element); }

	@Override
	public void add(int index, E element) { Validate.notNull(element); delegate.add(index, element); }

	@Override
	public E remove(int index) { return delegate.remove(index); }

	@Override
	public int size() { return delegate.size(); }

	@Override
	public void clear()
	{
		if (defaultElement == null) delegate.clear();
		else for (int i = 0; i < size(); i++) set(i, defaultElement);
	}
}
