{
	"appVersionCode": 71234600,
	"message": "A new version of the drum kit is out. Update now?",
	"marketUrl": "market://details?id=com.alvadex.drum",
	"admobID": "stub-admob-id",
	"moreAppsUrl": "market://search?q=pub:SamplePublisher"
}
