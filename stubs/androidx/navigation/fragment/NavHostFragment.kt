// Stand-in for the navigation-fragment library (androidx.navigation:navigation-fragment), which the
// registry does not serve: a NavHostFragment whose NavController shows each destination's fragment in
// the host's own container, the FragmentNavigator that does so, the graph builder's fragment<F>(id),
// Fragment.findNavController() and Fragment.navArgs(). Built on navigation-runtime.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.get
import kotlin.reflect.KClass

/** Hosts a nav graph: its destinations' fragments show in this fragment's view, which has its id. */
open class NavHostFragment : Fragment() {

    val navController: NavHostController by lazy {
        NavHostController(requireContext()).apply {
            setLifecycleOwner(this@NavHostFragment)
            setOnBackPressedDispatcher(requireActivity().onBackPressedDispatcher)
            setViewModelStore(viewModelStore)
            navigatorProvider.addNavigator(FragmentNavigator(requireContext(), childFragmentManager, id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).also { it.id = id }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        (view.parent as? View)?.takeIf { it.id == view.id }?.let { Navigation.setViewNavController(it, navController) }
    }

    companion object {
        /** The NavController of the nearest NavHostFragment that holds [fragment], else of its view. */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) return current.navController
                current = current.parentFragment
            }
            return Navigation.findNavController(fragment.requireView())
        }
    }
}

/** Shows each destination's fragment in [containerId] of [fragmentManager]; back pops them again. */
@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) : Navigator<FragmentNavigator.Destination>() {

    @NavDestination.ClassType(Fragment::class)
    open class Destination(navigator: Navigator<out Destination>) : NavDestination(navigator) {
        /** The fragment class shown for this destination. */
        lateinit var className: String
    }

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { entry ->
            val destination = entry.destination as Destination
            val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = entry.arguments
            val transaction = fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, fragment, entry.id)
                .setPrimaryNavigationFragment(fragment)
            // The first destination is the root: nothing lies below it to return to.
            if (state.backStack.value.isNotEmpty()) transaction.addToBackStack(entry.id)
            transaction.commit()
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        val backStack = state.backStack.value
        if (backStack.firstOrNull() == popUpTo) {
            fragmentManager.findFragmentByTag(popUpTo.id)?.let { fragmentManager.beginTransaction().remove(it).commit() }
        } else {
            fragmentManager.popBackStack(popUpTo.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        state.pop(popUpTo, savedState)
    }
}

/** Builds a [FragmentNavigator.Destination] that shows [fragmentClass]. */
class FragmentNavigatorDestinationBuilder(
    navigator: FragmentNavigator,
    @IdRes id: Int,
    private val fragmentClass: KClass<out Fragment>,
) : NavDestinationBuilder<FragmentNavigator.Destination>(navigator, id) {
    override fun build(): FragmentNavigator.Destination =
        super.build().also { it.className = fragmentClass.java.name }
}

/** A destination [id] that shows fragment [F]. */
inline fun <reified F : Fragment> NavGraphBuilder.fragment(@IdRes id: Int): Unit = fragment<F>(id) {}

inline fun <reified F : Fragment> NavGraphBuilder.fragment(
    @IdRes id: Int,
    builder: FragmentNavigatorDestinationBuilder.() -> Unit,
): Unit = destination(FragmentNavigatorDestinationBuilder(provider[FragmentNavigator::class], id, F::class).apply(builder))

/** The NavController of the NavHostFragment that holds this fragment. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/** This fragment's arguments as [Args], read through Args.fromBundle on first use. */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
