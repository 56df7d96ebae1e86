/*
 * Packs many small one-argument functions into one Function1 class: the classId given at
 * construction selects which branch invoke runs, and it stays fixed for the object's life. Most
 * branches treat the argument as a SemanticsConfiguration and set accessibility properties on it,
 * returning Unit. Others ignore the argument and return a screen state, map a CatalogPage to its
 * page name, or fill a Koin Module with the catalog scanner's definitions. Callers must pass the
 * type their id expects, since the branches cast without checking and a mismatch throws
 * ClassCastException.
 */
package com.ralnenix.blossom.catalogscanner.ui.components;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;

import com.ralnenix.blossom.base.BaseKoinModuleContributorExternalSyntheticLambda1;
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract;
import com.ralnenix.blossom.catalogscanner.CatalogScannerUrlHandler;
import com.ralnenix.blossom.catalogscanner.data.CatalogScannerRepository;
import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogRequestInterceptor;
import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogScannerNetworkDataSource;
import com.ralnenix.blossom.catalogscanner.data.datasource.ImageDBRequestInterceptor;
import com.ralnenix.blossom.catalogscanner.model.CatalogPage;
import com.ralnenix.blossom.catalogscanner.navigation.CatalogScannerNavGraphContributor;
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract;
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerViewModel;
import com.ralnenix.blossom.catalogscanner.utils.ARInfo;
import com.ralnenix.blossom.deals.DealsKoinModuleContributorExternalSyntheticLambda1;
import com.ralnenix.blossom.search.api.SearchCustomActionProvider;
import com.ralnenix.blossom.ui.components.error.ErrorType;
import com.ralnenix.ogkit.navigation.NavGraphContributor;
import com.ralnenix.ogkit.navigation.UrlHandler;
import com.ralnenix.ogkit.network.NetworkInterceptorContributor;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;

public final class MergedLambda implements Function1 {
    /**
     * Not range checked: any value outside 0 to 28, negative ones included, reaches the default
     * branch.
     */
    public final int classId;

    public MergedLambda(int classId) {
        this.classId = classId;
    }

    // Registers a singleton definition in the module and returns its instance factory.
    private static SingleInstanceFactory registerSingle(BeanDefinition definition, Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        // Indexing under the definition's class lets the module resolve this factory by that type;
        // the caller still decides whether to add it to the eager list.
        module.indexPrimaryType(factory);
        return factory;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared return value for every branch that only mutates its argument.
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                // Ids 0, 4, 5, 11, 12, 20, 21, 28 and the default all apply this same hide.
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 1:
                // Ids 1, 13, 16 and 24 mark only a traversal group; 7, 17 and 22 combine it with
                // another property.
                SemanticsPropertiesKt.setTraversalGroup((SemanticsConfiguration) obj, true);
                return unit;
            case 2:
                // Ids 2 and 3 ignore the argument and return the same Loading singleton, whatever
                // the input.
                return BraFittingGuideContract.State.Loading.INSTANCE;
            case 3:
                return BraFittingGuideContract.State.Loading.INSTANCE;
            case 4:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 5:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 6: {
                // Writes the content description before hiding the node; both land on the same
                // configuration.
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                SemanticsPropertiesKt.setContentDescription(configuration, "");
                SemanticsPropertiesKt.hideFromAccessibility(configuration);
                return unit;
            }
            case 7: {
                // Makes the node a traversal group with index -1, so screen readers visit it
                // before siblings left at the default index 0; id 17 uses 1 to place its node
                // after them.
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                SemanticsPropertiesKt.setTraversalGroup(configuration, true);
                SemanticsPropertiesKt.setTraversalIndex(configuration, -1.0F);
                return unit;
            }
            case 8:
                // Ids 8, 15, 18 and 19 mark the node as a heading.
                SemanticsPropertiesKt.heading((SemanticsConfiguration) obj);
                return unit;
            case 9:
                // Leaves the argument untouched and only returns Unit.
                return unit;
            case 10:
                // Sets a pane title; id 14 does the same.
                SemanticsPropertiesKt.setPaneTitle((SemanticsConfiguration) obj, "");
                return unit;
            case 11:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 12:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 13:
                SemanticsPropertiesKt.setTraversalGroup((SemanticsConfiguration) obj, true);
                return unit;
            case 14:
                SemanticsPropertiesKt.setPaneTitle((SemanticsConfiguration) obj, "");
                return unit;
            case 15:
                SemanticsPropertiesKt.heading((SemanticsConfiguration) obj);
                return unit;
            case 16:
                SemanticsPropertiesKt.setTraversalGroup((SemanticsConfiguration) obj, true);
                return unit;
            case 17: {
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                SemanticsPropertiesKt.setTraversalGroup(configuration, true);
                SemanticsPropertiesKt.setTraversalIndex(configuration, 1.0F);
                return unit;
            }
            case 18:
                SemanticsPropertiesKt.heading((SemanticsConfiguration) obj);
                return unit;
            case 19:
                SemanticsPropertiesKt.heading((SemanticsConfiguration) obj);
                return unit;
            case 20:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 21:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            case 22: {
                // Marks a heading and also makes it a traversal group, so its descendants are
                // ordered as one unit.
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                SemanticsPropertiesKt.heading(configuration);
                SemanticsPropertiesKt.setTraversalGroup(configuration, true);
                return unit;
            }
            case 23: {
                // Takes a Koin Module and registers the catalog scanner graph: eight singletons
                // and one factory, four of the singletons also bound to an interface.
                Module module = (Module) obj;
                Kind single = Kind.Singleton;
                EmptyList secondaryTypes = EmptyList.INSTANCE;
                // Every definition here uses the root scope qualifier, so each lives in Koin's
                // root scope.
                StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                // Read once: when true, each singleton below is put on the eager list and built as
                // soon as Koin starts instead of on first lookup.
                boolean createdAtStart = module.get_createdAtStart();

                KClass arInfoClass = Reflection.getOrCreateKotlinClass(ARInfo.class);
                SingleInstanceFactory arInfoFactory = registerSingle(new BeanDefinition(rootScopeQualifier,
                        arInfoClass, null, new BaseKoinModuleContributorExternalSyntheticLambda1(25, (byte) 0),
                        single, secondaryTypes), module);
                // Each single below repeats this guard; leaving one out would make that type lazy
                // while the rest are eager.
                if (createdAtStart) {
                    module.getEagerInstances().add(arInfoFactory);
                }

                KClass viewModelClass = Reflection.getOrCreateKotlinClass(CatalogScannerViewModel.class);
                // Factory kind: each lookup builds a new view model, and it never goes on the
                // eager list, which here holds only singles.
                BeanDefinition viewModelDefinition = new BeanDefinition(rootScopeQualifier, viewModelClass, null,
                        new BaseKoinModuleContributorExternalSyntheticLambda1(26, (byte) 0), Kind.Factory,
                        secondaryTypes);
                // Indexed directly because registerSingle only builds SingleInstanceFactory.
                module.indexPrimaryType(new FactoryInstanceFactory(viewModelDefinition));

                KClass repositoryClass = Reflection.getOrCreateKotlinClass(CatalogScannerRepository.class);
                SingleInstanceFactory repositoryFactory = registerSingle(new BeanDefinition(rootScopeQualifier,
                        repositoryClass, null, new BaseKoinModuleContributorExternalSyntheticLambda1(27, (byte) 0),
                        single, secondaryTypes), module);
                if (createdAtStart) {
                    module.getEagerInstances().add(repositoryFactory);
                }

                KClass dataSourceClass = Reflection.getOrCreateKotlinClass(CatalogScannerNetworkDataSource.class);
                SingleInstanceFactory dataSourceFactory = registerSingle(new BeanDefinition(rootScopeQualifier,
                        dataSourceClass, null, new BaseKoinModuleContributorExternalSyntheticLambda1(28, (byte) 0),
                        single, secondaryTypes), module);
                if (createdAtStart) {
                    module.getEagerInstances().add(dataSourceFactory);
                }

                KClass catalogInterceptorClass = Reflection.getOrCreateKotlinClass(CatalogRequestInterceptor.class);
                SingleInstanceFactory catalogInterceptorFactory = registerSingle(new BeanDefinition(
                        rootScopeQualifier, catalogInterceptorClass, null,
                        new BaseKoinModuleContributorExternalSyntheticLambda1(29, (byte) 0), single, secondaryTypes),
                        module);
                if (createdAtStart) {
                    module.getEagerInstances().add(catalogInterceptorFactory);
                }
                // Adds NetworkInterceptorContributor as a secondary type, so this interceptor is
                // returned with the image interceptor when all contributors of that interface are
                // requested.
                DefinitionBindingKt.bind(new KoinDefinition(module, catalogInterceptorFactory),
                        Reflection.getOrCreateKotlinClass(NetworkInterceptorContributor.class));

                KClass imageDbInterceptorClass = Reflection.getOrCreateKotlinClass(ImageDBRequestInterceptor.class);
                SingleInstanceFactory imageDbInterceptorFactory = registerSingle(new BeanDefinition(
                        rootScopeQualifier, imageDbInterceptorClass, null,
                        new DealsKoinModuleContributorExternalSyntheticLambda1(1), single, secondaryTypes), module);
                if (createdAtStart) {
                    module.getEagerInstances().add(imageDbInterceptorFactory);
                }
                // Same binding as the catalog interceptor, making this the second
                // NetworkInterceptorContributor in the module.
                DefinitionBindingKt.bind(new KoinDefinition(module, imageDbInterceptorFactory),
                        Reflection.getOrCreateKotlinClass(NetworkInterceptorContributor.class));

                KClass urlHandlerClass = Reflection.getOrCreateKotlinClass(CatalogScannerUrlHandler.class);
                SingleInstanceFactory urlHandlerFactory = registerSingle(new BeanDefinition(rootScopeQualifier,
                        urlHandlerClass, null, new DealsKoinModuleContributorExternalSyntheticLambda1(2), single,
                        secondaryTypes), module);
                if (createdAtStart) {
                    module.getEagerInstances().add(urlHandlerFactory);
                }
                // Bound to UrlHandler, so the handler is also found through that interface.
                DefinitionBindingKt.bind(new KoinDefinition(module, urlHandlerFactory),
                        Reflection.getOrCreateKotlinClass(UrlHandler.class));

                KClass navGraphClass = Reflection.getOrCreateKotlinClass(CatalogScannerNavGraphContributor.class);
                SingleInstanceFactory navGraphFactory = registerSingle(new BeanDefinition(rootScopeQualifier,
                        navGraphClass, null, new DealsKoinModuleContributorExternalSyntheticLambda1(3), single,
                        secondaryTypes), module);
                if (createdAtStart) {
                    module.getEagerInstances().add(navGraphFactory);
                }
                // Bound to NavGraphContributor, so the graph is also found through that interface.
                DefinitionBindingKt.bind(new KoinDefinition(module, navGraphFactory),
                        Reflection.getOrCreateKotlinClass(NavGraphContributor.class));

                // Registered without a bind, so, like ARInfo, the repository and the data source,
                // it resolves only by its own class.
                KClass searchActionClass = Reflection.getOrCreateKotlinClass(SearchCustomActionProvider.class);
                SingleInstanceFactory searchActionFactory = registerSingle(new BeanDefinition(rootScopeQualifier,
                        searchActionClass, null, new DealsKoinModuleContributorExternalSyntheticLambda1(4), single,
                        secondaryTypes), module);
                if (createdAtStart) {
                    module.getEagerInstances().add(searchActionFactory);
                }
                // Unit signals that the module was filled in place.
                return unit;
            }
            case 24:
                SemanticsPropertiesKt.setTraversalGroup((SemanticsConfiguration) obj, true);
                return unit;
            case 25:
                // Builds a new Error with ErrorType.DEVICE on each call, ignoring the argument.
                return new CatalogScannerContract.State.Error(ErrorType.DEVICE);
            case 26:
                // Expects a CatalogPage and returns its page name; any other argument throws
                // ClassCastException.
                return ((CatalogPage) obj).getPageName();
            case 27:
                // Returns the scanner's Loading singleton and ignores the argument.
                return CatalogScannerContract.State.Loading.INSTANCE;
            case 28:
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
            default:
                // Catches every id not listed above and hides the node, the same as id 28.
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsConfiguration) obj);
                return unit;
        }
    }
}
