/*
 * Dagger factory that builds a new ServicesFilterViewModel on each get; InstanceHolder keeps one
 * shared factory.
 */
package app.services.args;

public final class ServicesFilterFactory implements dagger.internal.Factory {

	@Override
	public ServicesFilterViewModel get() {
		return new ServicesFilterViewModel();
	}

	public static final class InstanceHolder {
		public static final ServicesFilterFactory INSTANCE = new ServicesFilterFactory();
	}
}
