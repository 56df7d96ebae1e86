/*
 * One Function1 implementation serves many unrelated callbacks. The constructor stores a case
 * number and one captured object, and invoke switches on that number to decide how to cast both
 * the captured object and the incoming argument. Each case forwards the argument to a view model,
 * reads or writes Compose state, or builds a result such as a UI state, a predicate answer or a
 * DisposableEffectResult. The only state is the two final fields set once at construction. A
 * caller must pair each case number with the matching captured type, because a mismatch surfaces
 * as a ClassCastException inside invoke.
 */
package com.ralnenix.ogkit.gallery;

import android.app.Activity;
import android.app.Dialog;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.media3.ui.PlayerView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.compose.CameraPositionState;
import com.ralnenix.appkit.l10n.OGL10nKt;
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsViewModel;
import com.ralnenix.blossom.settings.ui.Node;
import com.ralnenix.blossom.settings.ui.SettingsContract;
import com.ralnenix.blossom.settings.ui.SettingsViewModel;
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailContract;
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailViewModel;
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderViewModel;
import com.ralnenix.blossom.ui.components.elements.ImageData;
import com.ralnenix.blossom.web.dialog.WebDialogWebViewModel;
import com.ralnenix.ogkit.airship.AirshipProvider;
import com.ralnenix.ogkit.airship.AirshipProviderKt;
import com.ralnenix.ogkit.base.ActivityListener;
import com.ralnenix.ogkit.base.resilience.Either;
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity;
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel;
import com.ralnenix.ogkit.download.ui.DownloadContract;
import com.ralnenix.ogkit.download.ui.DownloadViewModel;
import com.ralnenix.ogkit.inbox.data.Message;
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract;
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel;
import com.ralnenix.ogkit.onboarding.OnboardingContract;
import com.ralnenix.ogkit.onboarding.OnboardingFragment;
import com.ralnenix.ogkit.push.ui.settings.PushSettingsContract;
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel;
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec;
import com.ralnenix.ogkit.ui.compose.FullScreenDialogWrapper;
import com.ralnenix.ogkit.ui.loading.LoadingState;
import com.ralnenix.ogkit.ui.loading.LoadingStateKt;
import com.ralnenix.ogkit.update.AppUpdateContract;
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration;
import com.ralnenix.ogkit.update.AppUpdateViewModel;
import com.ralnenix.ogkit.update.FallbackStringResource;
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel;
import com.galtaza.material3.navigation.BottomSheetNavigator;
import com.urbanairship.android.layout.util.ResourceUtils;
import com.urbanairship.android.layout.view.ToggleLayoutView;
import com.urbanairship.automation.InAppAutomation;

import de.otto.lascana.R;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PagerScopeExternalSyntheticLambda1 implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 28 pick a specific case, and any other value,
     * negative ones included, falls to the default dp-to-pixel conversion.
     */
    public final int switching_field;
    /**
     * The one object each branch closes over; its expected type depends on switching_field, and
     * cases 3, 7 and 24 check it for null before use.
     */
    public final Object captured;

    public PagerScopeExternalSyntheticLambda1(int i, Object o) {
        this.switching_field = i;
        this.captured = o;
    }

    /**
     * The argument is cast differently per branch; branches that only act return Unit.INSTANCE,
     * while the others return what their caller reads back, such as a Boolean, a new state, a view
     * or a pixel count.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        Object obj2 = this.captured;
        switch (i) {
            // Applies zoom to a graphics layer: both axes get the same factor from state.scale,
            // the translation comes from the animated offset, and clipping keeps the scaled image
            // inside the layer bounds.
            case 0: {
                ReusableGraphicsLayerScope scope = (ReusableGraphicsLayerScope) obj;
                PagerZoomState state = (PagerZoomState) obj2;
                scope.setScaleX(((Number) state.scale.getValue()).floatValue());
                scope.setScaleY(((Number) state.scale.getValue()).floatValue());
                Animatable offset = state.offset;
                // x is stored in the upper, y in the lower 32 bits of the packed offset
                scope.setTranslationX(Float.intBitsToFloat((int) (((Offset) offset.getValue()).packedValue >> 32)));
                scope.setTranslationY(Float.intBitsToFloat((int) (((Offset) offset.getValue()).packedValue
                        & 0xffffffffL)));
                scope.setClip(true);
                return Unit.INSTANCE;
            }
            // Hands an Either result to the reviews view model's onResult and returns whatever
            // that method returns.
            case 1:
                return ProductReviewsViewModel.onResult((ProductReviewsViewModel) obj2, (Either) obj);
            // A settings entry was chosen: the entry's own event is forwarded unchanged to the
            // settings view model.
            case 2: {
                Node.Entry entry = (Node.Entry) obj;
                SettingsContract.Event event = entry.getEvent();
                ((SettingsViewModel) obj2).onEvent(event);
                return Unit.INSTANCE;
            }
            // Only the presence of the captured object decides the role; the argument is just the
            // configuration being written.
            case 3: {
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                // role value 2 when a value is present, 0 otherwise
                int role = obj2 != null ? 2 : 0;
                SemanticsPropertiesKt.setRole_kuIjeqM(configuration, role);
                return Unit.INSTANCE;
            }
            // Passes the incoming store detail state to updateViewState and returns that method's
            // result to the caller.
            case 4:
                return StoreDetailViewModel.updateViewState((StoreDetailViewModel) obj2, (StoreDetailContract.State) obj);
            // Centres the map camera on the captured coordinate at zoom 10, with zero tilt and
            // zero bearing.
            case 5: {
                CameraPositionState cameraPositionState = (CameraPositionState) obj;
                LatLng latLng = (LatLng) obj2;
                cameraPositionState.setPosition(new CameraPosition(latLng, 10.0f, 0.0f, 0.0f));
                return Unit.INSTANCE;
            }
            // Ignores its argument and rebuilds the store finder success state from the cached
            // stores sorted by distance to the last known location; getLastLocation is read once
            // for the sort and once more for the state.
            case 6: {
                StoreFinderViewModel model = (StoreFinderViewModel) obj2;
                return StoreFinderViewModel.createSuccessState$default(model,
                        StoreFinderViewModel.sortByDistance(model.cache, model.locationRepository.getLastLocation()),
                        model.locationRepository.getLastLocation(), null, null, 28);
            }
            // Routes downward focus movement to the captured requester; a null requester leaves
            // the focus properties untouched.
            case 7: {
                FocusRequester requester = (FocusRequester) obj2;
                if (requester != null) {
                    ((FocusProperties) obj).setDown(requester);
                }
                return Unit.INSTANCE;
            }
            // Tags an app bar action for UI tests, falling back to "app_bar_action" when the spec
            // carries no tag.
            case 8: {
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                String testTag = ((TopAppBarActionSpec) obj2).testTag;
                SemanticsPropertiesKt.setTestTag(configuration, testTag == null ? "app_bar_action" : testTag);
                return Unit.INSTANCE;
            }
            // Uses the same tag fallback with "image", and also hides the image from accessibility
            // services so screen readers skip it.
            case 9: {
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                String testTag = ((ImageData) obj2).getTestTag();
                SemanticsPropertiesKt.setTestTag(configuration, testTag == null ? "image" : testTag);
                SemanticsPropertiesKt.hideFromAccessibility(configuration);
                return Unit.INSTANCE;
            }
            // Ignores the argument and returns the captured PlayerView instance itself.
            case 10:
                return (PlayerView) obj2;
            // The argument must be a non-null Boolean, which is unboxed and passed straight to the
            // web dialog's reload.
            case 11:
                ((WebDialogWebViewModel) obj2).reload(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            // Acts as a predicate: it is true when the task's referenced activity equals the
            // captured one, and Intrinsics.areEqual lets a null reference match only a null
            // activity.
            case 12: {
                ActivityListener.TaskActivity activity = (ActivityListener.TaskActivity) obj;
                return Intrinsics.areEqual(activity.activityReference.get(), (Activity) obj2);
            }
            // A back press reaches the bottom navigation view model only while the activity is
            // STARTED or RESUMED; in any other lifecycle state it is ignored.
            case 13: {
                Set set = ArraysKt.toSet(new Lifecycle.State[]{Lifecycle.State.STARTED, Lifecycle.State.RESUMED});
                BottomNavigationActivity activity = (BottomNavigationActivity) obj2;
                if (set.contains(activity.getLifecycle().getCurrentState())) {
                    activity.getBottomNavViewModel().onBackPressed();
                }
                return Unit.INSTANCE;
            }
            // Forwards the Boolean argument to the checkout page's reload, so it must be non-null.
            case 14:
                ((CheckoutWebFragmentViewModel) obj2).reload(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 15:
                if (DownloadContract.Event.Refresh.INSTANCE.equals(DownloadContract.Event.Refresh.INSTANCE)) {
                    // A refresh is dropped while an earlier download job is still active, which
                    // keeps two downloads of the file from running at once.
                    DownloadViewModel model = (DownloadViewModel) obj2;
                    Job job = model.downloadJob;
                    if (job != null && job.isActive()) {
                        return Unit.INSTANCE;
                    }
                    LoadingState value = (LoadingState) model.getState().getValue();
                    // A null value or any result other than Either.Success fails the instanceof
                    // check, so a download starts; once a success is held, refreshing does
                    // nothing.
                    if (!(LoadingStateKt.getValueOrNull(value) instanceof Either.Success)) {
                        model.downloadFile();
                    }
                    return Unit.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
            // Stores the selected index under "selected_item" in the current back stack entry's
            // saved state, where a reader of that key can pick it up; with no current entry
            // nothing is stored.
            case 16: {
                Integer integer = (Integer) obj;
                NavBackStackEntry entry = ((NavController) obj2).getCurrentBackStackEntry();
                if (entry != null) {
                    SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("selected_item", integer);
                    }
                }
                return Unit.INSTANCE;
            }
            // Wraps the clicked message in an OnMessageClicked event for the inbox view model.
            case 17: {
                Message message = (Message) obj;
                ((InboxOverviewViewModel) obj2).onEvent(new InboxOverviewContract.Event.OnMessageClicked(message));
                return Unit.INSTANCE;
            }
            // Ignores the argument and returns the captured inbox state as it is.
            case 18:
                return (InboxOverviewContract.State) obj2;
            // Ignores the argument and tells the onboarding view model to close the tenant
            // selection.
            case 19:
                ((OnboardingFragment) obj2).getVm().onEvent(OnboardingContract.Event.CloseTenantSelection.INSTANCE);
                return Unit.INSTANCE;
            // While this effect is active, in-app messages are paused: the persisted paused flag
            // is set and the engine's execution flag is forced to true. Locking on the automation
            // object keeps both writes together with respect to other code that synchronizes on
            // the same instance.
            case 20: {
                final AirshipProvider airshipProvider = (AirshipProvider) obj2;
                InAppAutomation automation = AirshipProviderKt.getInAppAutomation(airshipProvider);
                synchronized (automation) {
                    automation.dataStore.put("com.urbanairship.iam.paused", true);
                    MutableStateFlow isExecutionPaused = automation.engine.isExecutionPaused;
                    Object previous;
                    // The compare-and-set loop retries until its write lands, so the flag ends as
                    // true whatever value it held before.
                    do {
                        previous = isExecutionPaused.getValue();
                    } while (!isExecutionPaused.compareAndSet(previous, Boolean.TRUE));
                }
                return new DisposableEffectResult() {
                    // Resumes in-app messages once the effect leaves the composition.
                    @Override
                    public void dispose() {
                        // The automation is looked up again from the provider instead of reusing
                        // the instance captured when the effect started.
                        InAppAutomation resumed = AirshipProviderKt.getInAppAutomation(airshipProvider);
                        synchronized (resumed) {
                            resumed.dataStore.put("com.urbanairship.iam.paused", false);
                            MutableStateFlow isExecutionPaused = resumed.engine.isExecutionPaused;
                            Object previous;
                            // Mirrors the pause loop and retries until the execution flag is
                            // false.
                            do {
                                previous = isExecutionPaused.getValue();
                            } while (!isExecutionPaused.compareAndSet(previous, Boolean.FALSE));
                        }
                    }
                };
            }
            // Turns the toggle's Boolean into a ChangePushOptInState event for the push settings
            // view model.
            case 21:
                ((PushSettingsViewModel) obj2).onEvent(
                        new PushSettingsContract.Event.ChangePushOptInState(((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            // On each animation frame, the animated value is written as the app bar's absolute
            // height offset.
            case 22:
                ((TopAppBarState) obj2).setHeightOffset(((Number) ((AnimationScope) obj).getValue()).floatValue());
                return Unit.INSTANCE;
            // Adds the Float delta to the current offset without clamping it here; for example, an
            // offset of -20 with a delta of -5 becomes -25.
            case 23: {
                TopAppBarState state = ((TopAppBarScrollBehavior) obj2).getState();
                state.setHeightOffset(state.getHeightOffset() + ((Float) obj).floatValue());
                return Unit.INSTANCE;
            }
            // Dispatches a back press through the captured owner whenever an owner and its
            // dispatcher exist; a null owner makes this a no-op.
            case 24: {
                OnBackPressedDispatcherOwner onBackPressedDispatcherOwner = (OnBackPressedDispatcherOwner) obj2;
                ((Boolean) obj).booleanValue();
                if (onBackPressedDispatcherOwner != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = onBackPressedDispatcherOwner.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            }
            // Shows the full-screen dialog when the effect starts and dismisses it on dispose, so
            // the dialog stays visible only while the effect remains in the composition.
            case 25: {
                final Dialog dialog = (FullScreenDialogWrapper) obj2;
                dialog.show();
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        dialog.dismiss();
                    }
                };
            }
            // Builds the update screen state. Each of the headline, body and action texts comes
            // from the configuration when set and otherwise from the localized error strings; for
            // example, a configuration with only headlineText keeps that headline and reads
            // "error.update.description" and "error.update.button" for the rest. Each text is
            // paired with a bundled string resource.
            case 26: {
                AppUpdateFeatureConfiguration config = (AppUpdateFeatureConfiguration) obj;
                AppUpdateViewModel appUpdateViewModel = (AppUpdateViewModel) obj2;
                String headlineText = config.getHeadlineText();
                if (headlineText == null) {
                    headlineText = OGL10nKt.getString("error.update.title", appUpdateViewModel.getL10n().getError());
                }
                String bodyText = config.getBodyText();
                if (bodyText == null) {
                    bodyText = OGL10nKt.getString("error.update.description", appUpdateViewModel.getL10n().getError());
                }
                String actionText = config.getActionText();
                if (actionText == null) {
                    actionText = OGL10nKt.getString("error.update.button", appUpdateViewModel.getL10n().getError());
                }
                return new AppUpdateContract.State(new FallbackStringResource(headlineText, R.string.appUpdate_title), new FallbackStringResource(bodyText, R.string.appUpdate_text_android), new FallbackStringResource(actionText, R.string.appUpdate_buttonUpdate_android));
            }
            // Forwards the Boolean argument to the web fragment's reload, so it must be non-null.
            case 27:
                ((WebFragmentViewModel) obj2).reload(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            // Ignores the argument and invokes the bottom sheet navigator's dismiss-request
            // callback.
            case 28:
                ((BottomSheetNavigator) obj2).getOnDismissRequest().invoke();
                return Unit.INSTANCE;
            // Any case number not listed above converts the Integer argument from dp to pixels
            // using the toggle view's context.
            default:
                return ResourceUtils.dpToPx(((ToggleLayoutView) obj2).getContext(), (Integer) obj);
        }
    }
}
