[
	{
		"title": "Drum Pads",
		"description": "Pads and loops to play along.",
		"marketLink": "market://details?id=com.example.drumpads",
		"imageLink": "http://developer.example/apps/ads/icon/com.example.drumpads"
	},
	{
		"title": "Piano",
		"description": "A piano with real sounds.",
		"marketLink": "market://details?id=com.example.piano",
		"imageLink": "http://developer.example/apps/ads/icon/com.example.piano"
	}
]
