package com.alnetra.infinitechain

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
