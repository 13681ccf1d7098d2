/*
 * Fills the fields of six ability screens with objects from two dependency sources. Each inject
 * method reads an AuthSession from the FeatureDependencies and stores it in the fragment's
 * sessionHolder. The events and longevity screens also get a LinkStore from the ComponentAccessor
 * in appLinks. Nothing is cached, so every call fetches again, and each fetched value is
 * null-checked before it is assigned.
 */
package app.abilities;

import app.auth.session.AuthSession;
import app.card.dependencies.ComponentAccessor;
import app.card.dependencies.FeatureDependencies;
import app.settings.LinkStore;

import dagger.internal.Preconditions;

import ru.valvaro.android.feature_abilities.presentation.AbilitiesCertificatesFragment;
import ru.valvaro.android.feature_abilities.presentation.AbilitiesEventsFragment;
import ru.valvaro.android.feature_abilities.presentation.AbilitiesLibraryCardFragment;
import ru.valvaro.android.feature_abilities.presentation.AbilitiesLongevityFragment;
import ru.valvaro.android.feature_abilities.presentation.AbilitiesServicesFragment;
import ru.valvaro.android.feature_abilities.presentation.AbilitiesElneRenFragment;

public final class AbilitiesFragmentInjector implements AbilitiesComponent {

	/**
	 * Source of the AuthSession that every inject method hands out; it is kept for the injector's
	 * life and read again on every call.
	 */
	public final FeatureDependencies componentProvider;
	/**
	 * Source of the LinkStore; only the events and longevity screens receive it.
	 */
	public final ComponentAccessor parentComponent;

	public AbilitiesFragmentInjector(ComponentAccessor parentComponent,
									 FeatureDependencies componentProvider) {
		this.componentProvider = componentProvider;
		this.parentComponent = parentComponent;
	}

	@Override
	public void injectServices(AbilitiesServicesFragment fragment) {
		AuthSession holder = componentProvider.getDictionary();
		// Throws if the source returned null, so a fragment is never left with a null
		// sessionHolder.
		Preconditions.checkNotNullFromComponent(holder);
		fragment.sessionHolder = holder;
	}

	@Override
	public void injectCertificates(AbilitiesCertificatesFragment fragment) {
		AuthSession holder = componentProvider.getDictionary();
		Preconditions.checkNotNullFromComponent(holder);
		fragment.sessionHolder = holder;
	}

	@Override
	public void injectEvents(AbilitiesEventsFragment fragment) {
		AuthSession holder = componentProvider.getDictionary();
		Preconditions.checkNotNullFromComponent(holder);
		fragment.sessionHolder = holder;
		// Unlike most screens, events also needs the LinkStore. The session is assigned first, so
		// a null LinkStore still throws even though sessionHolder was already set.
		LinkStore coordinator = parentComponent.getRouter();
		Preconditions.checkNotNullFromComponent(coordinator);
		fragment.appLinks = coordinator;
	}

	@Override
	public void injectLibraryCard(AbilitiesLibraryCardFragment fragment) {
		AuthSession holder = componentProvider.getDictionary();
		Preconditions.checkNotNullFromComponent(holder);
		fragment.sessionHolder = holder;
	}

	@Override
	public void injectElneRen(AbilitiesElneRenFragment fragment) {
		AuthSession holder = componentProvider.getDictionary();
		Preconditions.checkNotNullFromComponent(holder);
		fragment.sessionHolder = holder;
	}

	@Override
	public void injectLongevity(AbilitiesLongevityFragment fragment) {
		AuthSession holder = componentProvider.getDictionary();
		Preconditions.checkNotNullFromComponent(holder);
		fragment.sessionHolder = holder;

		LinkStore linkStore = parentComponent.getRouter();
		Preconditions.checkNotNullFromComponent(linkStore);
		fragment.appLinks = linkStore;
	}

	/**
	 * The injector holds nothing to release, so there is nothing to clear; the fragments keep the
	 * references they were given.
	 */
	@Override
	public void clearInjection() { }
}
