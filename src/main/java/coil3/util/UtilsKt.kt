/*
 * Collects unrelated top-level helpers: Compose pieces for image loading and lifecycle-driven
 * tracking, Android lookups for an emoji font provider and version-dependent Bundle reads, JSON
 * and Flow conversions, Kotlin reflection checks, and a recursive encoder that writes a Firestore
 * Value as a tagged stream. The functions share no state and need no call order. The only
 * cross-calls are toList and toMap calling each other for nested JSON, and writeIndexValueAux
 * calling itself for nested values.
 */
package coil3.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerMeasureResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil3.Image
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.allowHardware
import coil3.size.Size
import com.fleeksoft.ksoup.PlatformType
import com.google.firebase.firestore.model.ResourcePath
import com.google.firebase.firestore.model.Values
import com.google.firestore.v1.Value
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.skeletonLoading
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.UserProperty
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import io.ktor.http.URLProtocol
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.slf4j.Logger
import org.slf4j.helpers.Util
import ua.hospes.lazygrid.LazyGridMeasuredItem
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlin.reflect.jvm.internal.impl.resolve.isInlineClass
import kotlin.reflect.jvm.internal.impl.resolve.isValueClass
import kotlin.reflect.jvm.internal.impl.resolve.needsMfvcFlattening
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.getRepresentativeUpperBound
import kotlin.text.Regex
import kotlin.text.RegexOption

@JvmField
var SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED = false

@JvmField
var SECURITY_MANAGER: Util.ClassContextSecurityManager? = null

/**
 * Appends one identifier segment to the given name, so name "c" with fqName "a.b" gives "a.b.c".
 */
fun `_access$child`(name: String, fqName: FqName): FqName {
    return fqName.child(Name.identifier(name))
}

/**
 * Wraps a single autofill hint in a one-element set; getContentHints reads these hints back.
 */
fun ContentType(s: String): AndroidContentType {
    return AndroidContentType(setOf(s))
}

/**
 * Chooses the image for a failed request. A NullRequestDataException tries the request's fallback,
 * then the defaults' fallback, then the request's error image, then the defaults' error image. Any
 * other throwable tries only the two error factories. When every factory returns null, the result
 * carries a null image.
 */
fun ErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
    val image: Image? = if (throwable is NullRequestDataException) {
        request.fallbackFactory(request)
            ?: request.defaults.fallbackFactory(request)
            ?: request.errorFactory(request)
            ?: request.defaults.errorFactory(request)
    } else {
        request.errorFactory(request) ?: request.defaults.errorFactory(request)
    }
    return ErrorResult(image, request, throwable)
}

@Composable
fun FloatingDetectiveButton() {
    // Renders nothing in this build.
}

/**
 * Shows a skeleton over the image slot until Coil reports success or failure. The error slot is
 * empty, so a failed load leaves only the empty box once the skeleton is removed.
 */
@Composable
fun PdpAsyncImage(
    data: String,
    modifier: Modifier,
    contentDescription: String? = null,
    alpha: Float = 1f,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    allowHardware: Boolean = Build.VERSION.SDK_INT >= 28
) {
    val context = LocalContext.current
    // Size.ORIGINAL asks for the image at its source size rather than the box size. By default,
    // hardware bitmaps are allowed only from API 28.
    val request = ImageRequest.Builder(context)
        .data(data)
        .size(Size.ORIGINAL)
        .allowHardware(allowHardware)
        .build()
    // Starts true so the skeleton appears before Coil's first callback, and remember keeps the
    // flag across recompositions.
    var isLoading by remember { mutableStateOf(true) }
    Box(modifier = modifier) {
        SubcomposeAsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            error = { },
            onLoading = { isLoading = true },
            onSuccess = { isLoading = false },
            onError = { isLoading = false },
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha
        )
        // Skeleton placeholder shown until the image has finished loading.
        if (isLoading) {
            Box(Modifier.fillMaxSize().skeletonLoading())
        }
    }
}

@Composable
fun TrackScreenView(screenName: String, userProperties: Map<String, Any> = emptyMap()) {
    // Sends a screen view every time the lifecycle reaches ON_RESUME. A newly added observer is
    // brought up to the current state, so an already-resumed screen is tracked as soon as the
    // effect starts.
    val lifecycleOwner = LocalLifecycleOwner.current
    val dealer = koinInject<TrackingDealer>()
    // The effect restarts only when screenName or lifecycleOwner changes. userProperties is not a
    // key, so the map captured when the effect started is the one sent.
    DisposableEffect(
        key1 = screenName,
        key2 = lifecycleOwner,
        effect = {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    dealer.trackScreenView(screenName, userProperties)
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    )
}

@Composable
fun TrackUserPropertyOnResume(userProperty: UserProperty) {
    // Follows the same observer pattern as TrackScreenView, but sets a user property on each
    // ON_RESUME instead of logging a screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    val dealer = koinInject<TrackingDealer>()
    DisposableEffect(
        key1 = userProperty,
        key2 = lifecycleOwner,
        effect = {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    dealer.setUserProperty(userProperty)
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    )
}

/**
 * Throws only for null and returns silently for any other value.
 */
fun checkNotNull(o: Any?) {
    if (o == null)
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method");
}

/**
 * Accepts radix values 2 through 36 inclusive, so 36 passes and 37 or 1 throws.
 */
fun checkRadix(radix: Int) {
    val expectedValues_first = 2;
    val expectedValues_last = 36;
    if (radix !in expectedValues_first until expectedValues_last + 1)
        throw IllegalArgumentException("radix ${radix} was not in valid range ${IntRange(expectedValues_first, expectedValues_last)}");
}

/**
 * Builds an emoji config from a font provider that answers the load-emoji-font intent. It returns
 * null when no provider passes the check or its package cannot be found.
 */
fun create(context: Context): FontRequestEmojiCompatConfig? {
    // From API 28, the helper reads signing certificates through the newer package API, and below
    // that through the older one.
    val helper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
    val packageManager = context.getPackageManager();
    Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT");
    // First content provider that belongs to a system app.
    var providerInfo: ProviderInfo? = null;
    // Entries without providerInfo are skipped, and the loop stops at the first match, so result
    // order decides which provider wins.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue;
        val applicationInfo = info.applicationInfo;
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            providerInfo = info;
            break;
        }
    }
    val fontRequest: FontRequest? = if (providerInfo != null) {
        try {
            val authority = providerInfo.authority;
            val packageName = providerInfo.packageName;
            val rawSignatures = helper.getSigningSignatures(packageManager, packageName);
            val certificates = ArrayList<ByteArray>();
            for (signature in rawSignatures) {
                certificates.add(signature.toByteArray());
            }
            // All certificates are wrapped in one list, so they form a single certificate set for
            // the request.
            FontRequest(authority, packageName, listOf(certificates), "emojicompat-emoji-font");
        } catch (e: PackageManager.NameNotFoundException) {
            null;
        }
    } else {
        null;
    }
    return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null;
}

/**
 * Requires exactly one constructor whose parameters are all optional. Zero or several such
 * constructors throw, and callBy with an empty map fills every parameter from its defaults.
 */
fun <T : Any> createInstance(kc: KClass<T>): T {
    val noArgsConstructor = kc.constructors.singleOrNull { constructor ->
        constructor.parameters.all(KParameter::isOptional)
    } ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $kc");
    return noArgsConstructor.callBy(emptyMap());
}

/**
 * When ignoreCase is set, both characters are uppercased and then also compared in lowercase. This
 * second step catches letters whose uppercase forms differ but whose lowercase forms match; for
 * example, 'a' and 'A' both become 'A' and match.
 */
fun Char.equals(other: Char, ignoreCase: Boolean = false): Boolean {
    if (this == other) return true;
    if (!ignoreCase) return false;
    val thisUpper = this.uppercaseChar();
    val otherUpper = other.uppercaseChar();
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar();
}

/**
 * The cast throws ClassCastException for any ContentType that is not an AndroidContentType.
 */
fun getContentHints(type: ContentType): Array<String> {
    return (type as AndroidContentType).androidAutofillHints.toTypedArray();
}

/**
 * Picks height for a vertical pager and width otherwise, so a 1080x1920 vertical pager gives 1920.
 */
fun getMainAxisViewportSize(result: PagerMeasureResult): Int {
    val viewportSize = result.viewportSize;
    return if (result.orientation == Orientation.Vertical) viewportSize.height else viewportSize.width;
}

/**
 * From API 34, the type-checked getter is used. Below that, the value is read untyped and returned
 * only if it is an instance of clazz, so a missing key or a wrong type gives null.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? {
    if (Build.VERSION.SDK_INT >= 34) {
        return bundle.getParcelable(key, clazz);
    }
    val parcelable = bundle.getParcelable<Parcelable>(key);
    return if (clazz.isInstance(parcelable)) parcelable as T else null;
}

/**
 * True only for the two extreme Int values.
 */
fun isMinOrMax(i: Int): Boolean = i == Int.MIN_VALUE || i == Int.MAX_VALUE

/**
 * Compares the protocol name exactly, so only "https" and "wss" count as secure.
 */
val URLProtocol.isSecure: Boolean
    get() = name == "https" || name == "wss"

val Logger.isTraceEnabled: Boolean
    get() = isTraceEnabled()

/**
 * Also counts Unicode space characters that Java does not treat as whitespace, such as the
 * no-break space U+00A0.
 */
fun isWhitespace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

fun jsSupportedRegex(string: String): Regex {
    val platformType = PlatformType.ANDROID;
    // JS engines lack inline "(?i)" flags, so they are turned into a regex option there.
    if ((platformType == PlatformType.JS || platformType == PlatformType.WASM_JS) && string.contains("(?i)")) {
        return Regex(string.replace("(?i)", ""), RegexOption.IGNORE_CASE);
    }
    // Without the rewrite, the pattern, including any inline flags, is compiled as given.
    return Regex(string);
}

/**
 * Vertical grids use the y offset, and horizontal grids use the x offset.
 */
fun LazyGridMeasuredItem.offsetOnMainAxis(orientation: Orientation): Int {
    return if (orientation == Orientation.Vertical) offset.y else offset.x;
}

/**
 * Returns true for an inline value class other than Result, or for a type that needs multi-field
 * value class flattening. Because && binds tighter than ||, the flattening check alone is enough
 * once a descriptor exists.
 */
fun requiresFunctionNameManglingInParameterTypes(type: KotlinType): Boolean {
    val declarationDescriptor = type.getConstructor().getDeclarationDescriptor();
    if (declarationDescriptor != null &&
        (declarationDescriptor.isInlineClass() && declarationDescriptor.isValueClass() &&
            (declarationDescriptor as ClassDescriptor).fqNameSafe != StandardNames.RESULT_FQ_NAME ||
            type.needsMfvcFlattening())
    ) {
        return true;
    }
    // For a type parameter, the check repeats on its representative upper bound. Any other
    // non-matching type returns false.
    val typeParameter = type.getConstructor().getDeclarationDescriptor() as? TypeParameterDescriptor ?: return false;
    return requiresFunctionNameManglingInParameterTypes(getRepresentativeUpperBound(typeParameter));
}

/**
 * Parses a JSON array and keeps only its string items. Non-string items are dropped, and malformed
 * input is logged and returns null instead of throwing.
 */
fun stringArrayFromString(input: String): ArrayList<String>? {
    try {
        val result = ArrayList<String>();
        for (item in JsonValue.parseString(input).optList()) {
            if (item.getString() != null)
                result.add(item.optString());
        }
        return result;
    }
    catch (e: JsonException) {
        UALog.e(e, "Unable to parse string array from string: " + input);
        return null;
    }
}

fun throwUnknownIndexException(index: Int) {
    throw SerializationException("An unknown field for index ${index}");
}

@Throws(JSONException::class)
fun toList(array: JSONArray): ArrayList<Any> {
    val list = ArrayList<Any>();
    for (i in 0 until array.length()) {
        var value = array.get(i);
        if (value is JSONArray)
            value = toList(value);
        else if (value is JSONObject)
            value = toMap(value);
        list.add(value)
    }
    return list;
}

@Throws(JSONException::class)
fun toMap(json: JSONObject): HashMap<String, Any> {
    val map = HashMap<String, Any>();
    val keys = json.keys();
    while (keys.hasNext()) {
        val key = keys.next();
        var value = json.get(key);
        if (value is JSONArray)
            value = toList(value);
        else if (value is JSONObject)
            value = toMap(value);
        map[key] = value;
    }
    return map;
}

/**
 * Gives a cold flow: each collector first receives initial and only then starts collecting the
 * upstream flow.
 */
fun <T> withInitialValue(flow: Flow<T>, initial: T): Flow<T> {
    return flow {
        emit(initial);
        emitAll(flow);
    };
}

/**
 * Writes a leading tag number for each value type and then its payload, recursing into array items
 * and map entries. Arrays, maps, strings and bytes are followed by a trailing 2.
 */
fun writeIndexValueAux(value: Value, writer: MimeTypeMap) {
    when (value.getValueTypeCase()) {
        Value.ValueTypeCase.ARRAY_VALUE -> {
            writer.writeLong(50);
            for (item in value.getArrayValue().getValuesList()) {
                writeIndexValueAux(item, writer);
            }
            writer.writeLong(2)
        }
        Value.ValueTypeCase.BOOLEAN_VALUE -> {
            writer.writeLong(10);
            writer.writeLong(if (value.getBooleanValue()) 1 else 0)
        }
        Value.ValueTypeCase.BYTES_VALUE -> {
            writer.writeLong(30);
            writer.writeBytes(value.getBytesValue());
            writer.writeLong(2)
        }
        Value.ValueTypeCase.DOUBLE_VALUE -> {
            val num = value.getDoubleValue();
            if (!num.isNaN()) {
                writer.writeLong(15);
                // Both zeros are written as 0.0, so -0.0 and 0.0 encode the same. NaN gets its own
                // tag and no payload.
                if (num == -0.0)
                    writer.writeDouble(0.0)
                else
                    writer.writeDouble(num)
            }
            else {
                writer.writeLong(13)
            }
        }
        Value.ValueTypeCase.GEO_POINT_VALUE -> {
            val point = value.getGeoPointValue();
            writer.writeLong(45);
            writer.writeDouble(point.getLatitude());
            writer.writeDouble(point.getLongitude())
        }
        Value.ValueTypeCase.INTEGER_VALUE -> {
            // Integers use the same tag as doubles and are written as doubles, so 1 and 1.0 encode
            // the same.
            writer.writeLong(15);
            writer.writeDouble(value.getIntegerValue().toDouble())
        }
        Value.ValueTypeCase.MAP_VALUE -> {
            val type = value.getMapValue().getFieldsMap().get("__type__");
            // A map whose "__type__" equals the max-value marker writes only Int.MAX_VALUE and
            // none of its fields.
            if (Values.MAX_VALUE_TYPE == type)
                writer.writeLong(Int.MAX_VALUE.toLong())
            else if (Values.isVectorValue(value)) {
                val vector = value.getMapValue().getFieldsMap();
                writer.writeLong(53);
                // The !! assumes a vector map holds a "value" field. The element count is written
                // after tag 15, and then the field name and its array are written.
                val size = vector.get("value")!!.getArrayValue().getValuesCount();
                writer.writeLong(15);
                writer.writeLong(size.toLong());
                writer.writeLong(25);
                writer.writeString("value");
                writeIndexValueAux(vector.get("value")!!, writer)
            }
            else {
                val map = value.getMapValue();
                writer.writeLong(55);
                for (entry in map.getFieldsMap().entries) {
                    writer.writeLong(25);
                    writer.writeString(entry.key);
                    writeIndexValueAux(entry.value, writer)
                }
                writer.writeLong(2)
            }
        }
        Value.ValueTypeCase.NULL_VALUE -> writer.writeLong(5)
        Value.ValueTypeCase.REFERENCE_VALUE -> {
            val reference = value.getReferenceValue();
            writer.writeLong(37);
            val path = ResourcePath.fromString(reference);
            // The first five segments hold the project/database prefix and are skipped.
            var i = 5;
            while (i < path.length()) {
                val segment = path.getSegment(i);
                writer.writeLong(60);
                writer.writeString(segment);
                i++
            }
        }
        Value.ValueTypeCase.STRING_VALUE -> {
            val stringValue = value.getStringValue();
            writer.writeLong(25);
            writer.writeString(stringValue);
            writer.writeLong(2)
        }
        Value.ValueTypeCase.TIMESTAMP_VALUE -> {
            val timestamp = value.getTimestampValue();
            writer.writeLong(20);
            // Seconds and nanos are written as separate longs after the tag, in that order.
            writer.writeLong(timestamp.getSeconds());
            writer.writeLong(timestamp.getNanos().toLong())
        }
        else -> throw IllegalArgumentException("unknown index value type " + value.getValueTypeCase())
    }
}
