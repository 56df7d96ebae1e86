package com.ralnenix.ogkit.ui.resilience
