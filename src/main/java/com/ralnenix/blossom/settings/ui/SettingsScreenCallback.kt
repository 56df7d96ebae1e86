package com.ralnenix.blossom.settings.ui
