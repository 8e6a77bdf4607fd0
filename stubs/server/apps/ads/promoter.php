{
	"app_data": {
		"more_apps_url": "market://details?id=com.example.drumpads&referrer=utm_source%3Dpromoter"
	},
	"dialog_ad": {
		"id": 1,
		"package": "com.example.drumpads",
		"impr_limit": 2,
		"title": "Drum Pads",
		"message": "Try Drum Pads: pads and loops to play along."
	},
	"icon_apps": ["com.alvadex.drum", "com.example.drumpads", "com.example.piano"]
}
