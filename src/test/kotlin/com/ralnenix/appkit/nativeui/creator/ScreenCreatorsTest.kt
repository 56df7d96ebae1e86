package com.ralnenix.appkit.nativeui.creator

import app.startApp
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.api.FromNothing
import com.ralnenix.appkit.nativeui.api.ProductReviewsRepository
import com.ralnenix.appkit.nativeui.api.ProductScreensRepository
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepository
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductDetailScreenCreator
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.appkit.nativeui.model.ui.ProductPriceConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductTitle
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions.SortingOption
import com.ralnenix.appkit.nativeui.nativeModule
import kotlinx.datetime.Instant
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The native screen creators from the running program's Koin: the product detail screen built
 * from the GraphQL answer in config order, and the reviews screen's sorting and paging.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenCreatorsTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun startNative() {
        startApp()
        // The Dynamic Yield repository comes with the tracking's Dynamic Yield source (not in
        // the build yet); these screens have no Dynamic Yield component, so it is never asked.
        val dynamicYield = module {
            single<DynamicYieldRepository> {
                object : DynamicYieldRepository {
                    override suspend fun chooseVariations(sku: String, selectorNames: List<String>, selectorGroups: List<String>) =
                        Result.Failure(IllegalStateException("no Dynamic Yield"))
                    override fun getRecommendations(choices: List<com.ralnenix.appkit.tracking.services.dynamicyield.api.response.Choice>, config: com.ralnenix.appkit.nativeui.model.ui.DynamicYieldRecommendations.Config) =
                        emptyFlow<Result<com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations.Content>>()
                }
            }
        }
        GlobalContext.get().loadModules(listOf(nativeModule, dynamicYield))
    }

    @Test
    fun theProductScreenShowsTheLoadedVariantInConfigOrder() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/graphql" -> {
                    val id = Regex("\"productId\":\"([^\"]+)\"").find(request.body.readUtf8())!!.groupValues[1]
                    MockResponse().setBody(product(id, if (id == "4711") "" else "4711"))
                }
                else -> MockResponse().setBody("""{"wishlistItems":[]}""")
            }
        }
        server.start()
        startNative()
        val koin = GlobalContext.get()
        koin.get<OGNativeConfigProvider>()._configState.value = OGNativeConfig(
            graphQLBackend = OGNativeConfig.Backend(server.url("/graphql").toString(), "user", "pass"),
            restBackend = OGNativeConfig.Backend(server.url("/rest").toString(), "user", "pass"),
            tenant = OGNativeConfig.NativeApiTenant.LASCANA,
        )
        // What OGNativeImpl.getProductDetailScreen does with the product id.
        val screens = koin.get<ProductScreensRepository>()
        val state = screens.states.getOrPut("screen-1") { screens.ScreenState("4711", false, "screen-1") }
        screens.load(state, "4711", null, FromNothing)
        val configs = ComponentConfigs<ProductDetailComponentConfig>(listOf(
            ProductReviews.Config(allReviewsUrl = "https://shop.example/reviews/{productId}", reviewCount = 1),
            ProductTitle.Config,
            ProductDimensions.Config,
            ProductPriceConfig(conditionsUrl = null),
        ))

        val screen = runBlocking {
            withTimeout(10_000) {
                koin.get<ProductDetailScreenCreator>().createScreen(state.flow, configs, "screen-1")
                    .filterIsInstance<Result.Success<ProductDetailScreen>>().map { it.value }
                    .first { screen -> screen.components.all { (it as LoadingComponent<*>).state is LoadingComponent.State.Done } }
            }
        }

        val done = screen.components.map { ((it as LoadingComponent<*>).state as LoadingComponent.State.Done).content }
        assertEquals("screen-1", screen.screenId)
        // The master product opens as its primary variant (the lowest id), selected among the sizes.
        val reviews = done[0] as ProductReviews.Content.Reviews
        assertEquals("https://shop.example/reviews/4711-75A", reviews.reviewsLink)
        assertEquals(listOf("Sitzt perfekt"), reviews.reviews.map { it.title })
        assertEquals(ProductTitle.Content("Spitzen-BH"), done[1])
        val sizes = (done[2] as ProductDimensions.FlatDimension).dimension.variants
        assertEquals(listOf("75A", "80A", "75B"), sizes.map { it.title })
        assertEquals(listOf("75A"), sizes.filter { it.isSelected }.map { it.title })
        assertEquals(ProductPrice.Content(Price("EUR", 3999, 4999)), done[3])
    }

    @Test
    fun reviewsAreSortedAndPagedAsChosen() {
        startNative()
        val repository = ProductReviewsRepository(reviewsPerPage = 2)
        repository._productReviews.value = listOf(3, 5, 1, 4, 2).map { day ->
            Review(rating = day, text = "text $day", title = "review $day", reviewerName = null,
                dateTime = Instant.parse("2026-11-0${day}T10:00:00Z"))
        }
        repository.applyCurrentSortingAndFiltering()
        val screen = koin().get<ProductReviewsScreenCreator>().createProductReviewsScreen(
            ComponentConfigs<ProductReviewsComponentConfig>(listOf(ReviewsSortingOptions.Config, ReviewsList.Config(reviewsPerPage = 2))),
            repository,
            "reviews-1",
        )
        fun shown() = runBlocking { (screen.first() as Result.Success<ProductReviewsScreen>).value.components }
            .let { (it[1] as ReviewsList).let { list -> list.reviews.map { review -> review.title } to list.totalReviewsCount } }

        // The first page, newest first.
        assertEquals(listOf("review 5", "review 4") to 5, shown())
        // What OGNativeImpl.sortProductReviews and showMoreReviews do.
        repository.currentSorting = SortingOption.LOWEST
        repository.currentPage = 1
        repository.applyCurrentSortingAndFiltering()
        assertEquals(listOf("review 1", "review 2") to 5, shown())
        repository.currentPage += 1
        repository.applyCurrentSortingAndFiltering()
        assertEquals(listOf("review 1", "review 2", "review 3", "review 4") to 5, shown())
    }

    private fun koin() = GlobalContext.get()

    private fun product(id: String, parentId: String) = """
        {"data":{"product":{"__typename":"Product","id":"$id","sku":"$id","title":"Spitzen-BH",
        "parentId":"$parentId","flags":[],"manufacturer":{"__typename":"Manufacturer","title":"LASCANA","shortdesc":"Mode"},
        "distributingCompany":null,"seo":{"__typename":"Seo","url":"/p/spitzen-bh.4711"},
        "deliveryInformation":"In 2-3 Tagen bei dir","stock":{"__typename":"ProductStock","stock":12,"stockStatus":0},
        "flyouts":{"__typename":"Flyout","sizeGuide":null,"reminder":null,"reviews":null},
        "variantLabels":["Größe"],"variantValues":[],"variants":[${listOf("80A", "75B", "75A").joinToString(",") { size -> """
        {"__typename":"Product","id":"4711-$size","variantValues":["$size"],"imageGallery":{"__typename":"ProductImageGallery","thumb":"t"},"deliveryInformation":"d","stock":{"__typename":"ProductStock","stock":3,"stockStatus":0},"flyouts":{"__typename":"Flyout","reminder":null},"price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null}""" }}],
        "shortDescription":"Zarte Spitze",
        "price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},
        "listPrice":{"__typename":"Price","price":49.99,"currency":{"__typename":"Currency","name":"EUR"}},
        "paybackPoints":39,"imageGallery":{"__typename":"ProductImageGallery","thumb":"https://img.example/t.jpg",
        "images":[{"__typename":"ProductImage","image":"https://img.example/1.jpg","icon":"https://img.example/i.jpg"}]},
        "rating":{"__typename":"ProductRating","rating":4.5,"count":2},
        "reviews":[{"__typename":"Review","title":"Sitzt perfekt","text":"Sehr bequem","rating":5,
        "createAt":"2026-11-02T10:00:00Z","reviewer":{"__typename":"Reviewer","firstName":"Anna"}},
        {"__typename":"Review","title":"Schön","text":"Gut","rating":4,
        "createAt":"2026-11-01T10:00:00Z","reviewer":{"__typename":"Reviewer","firstName":"Berta"}}],
        "detailPageAttributes":[],"nonDetailPageAttributes":[],"shopTheLook":null,"moreFromSeries":null,
        "breadcrumb":["Damen","BHs"]}}}
    """.trimIndent()
}
