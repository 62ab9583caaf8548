/*
 * Abstract base for a request paired with a weakly held target, its policies, an error fallback
 * and a tag. The target is wrapped in an a_2 that remembers its owning object and is registered
 * with the dispatcher's queue m. When the target is collected, that reference can be polled to
 * find this object. Subclasses report the outcome through c on failure or b on success.
 */
package f.g.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a<T> {
	public final w b;
	public final s a;
	public final WeakReference<T> c;

	public final int e;
	public final int f_4;
	public final int g;
	public final Drawable h;

	public final String i;
	public final Object j;
	public final boolean d;
	public boolean l;
	public boolean k;

	public a(s dispatcher, T target, w request,
			 int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable,
			 String tag, Object tagObject, boolean skipMemoryCache) {
		this.a = dispatcher;
		this.b = request;
		// With a null target no reference is made, and d then always returns null.
		this.c = target == null ? null
				: new a_2<>(this, target, dispatcher.m);
		this.e = memoryPolicy;
		this.f_4 = networkPolicy;
		this.d = skipMemoryCache;
		this.g = errorResId;
		this.h = errorDrawable;
		this.i = tag;
		// Without a tag object, the object uses itself as its tag, so j is never null.
		this.j = tagObject != null ? tagObject : this;
	}

	public void a() {
		l = true;
	}

	public T d() {
		// This returns null both when there was no target and when the target has already been
		// collected.
		return c == null ? null : c.get();
	}

	public abstract void c(Exception e);
	public abstract void b(Bitmap result, s.d_2 from);

	/**
	 * This weak reference carries its owning object, so an entry taken from the reference queue
	 * leads back to it.
	 */
	public static class a_2<M> extends WeakReference<M> {

		public final a a;

		public a_2(a action, M referent, ReferenceQueue<? super M> q) {
			super(referent, q);
			this.a = action;
		}
	}
}
