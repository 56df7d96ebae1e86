/*
 * Checks that OGEvent values make a JSON round trip through the serializer for the base type, with
 * the subtype's fully qualified name under "type". It also checks that describe() adds an event's
 * own constructor values next to its page data.
 */
package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OGEventSerializationTest {

    @Test
    fun eventsTravelUnderTheirFixedSerialNames() {
        // The serializer is taken for OGEvent, not for the subtype, so the JSON names the concrete
        // class in "type" and decoding can rebuild it.
        val serializer = serializer<OGEvent>()
        val event: OGEvent = Interaction.BraFittingGuideContinue(2)
        val json = Json.encodeToString(serializer, event)
        assertTrue(json, json.contains("\"type\":\"com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideContinue\""))
        assertEquals(event, Json.decodeFromString(serializer, json))
        assertEquals(View.Screen.Home, Json.decodeFromString(serializer, Json.encodeToString(serializer, View.Screen.Home)))
    }

    @Test
    fun describeAddsTheEventsOwnFields() {
        // describe() gives a map; for step 3 the pageTitle is built as "Step 3" and the step stays
        // an Int.
        val step = View.Screen.BraFittingGuideStep(3).describe()
        assertEquals(PageType.BraFittingGuide, step["pageType"])
        assertEquals("Step 3", step["pageTitle"])
        assertEquals(3, step["step"])
        assertEquals("SearchTerm", Interaction.Search.QuerySubmit("SearchTerm").describe()["searchTerm"])
    }
}
